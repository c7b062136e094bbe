/*
 * Caches the Java thread id, narrowed from long to int. It is read on call 0 and on every
 * 7766407th call after, regardless of which thread asks.
 */
package com.lannono.sdk.internal;

public class ExternalServiceResult {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached current thread id, refreshed once every 7766407 calls.
     */
    public static int currentThreadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 7766407;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) java.lang.Thread.currentThread().getId();
        return cachedValue;
    }
}
