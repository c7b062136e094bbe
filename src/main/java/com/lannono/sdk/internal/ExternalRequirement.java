/*
 * Caches the largest heap the runtime will try to use, narrowed to int. It is read on call 0 and
 * on every 5882343rd call after that.
 */
package com.lannono.sdk.internal;

public class ExternalRequirement {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached maximum memory, refreshed once every 5882343 calls.
     */
    public static int maxMemory() {
        int invocation = callCount;
        int cacheWindow = invocation % 5882343;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) java.lang.Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}
