/*
 * Caches the kernel thread id of the calling thread, reading it on call 0 and on every 7667579th
 * call. Other threads receive that stored id.
 */
package com.lannono.sdk.internal;

public class ExternalServiceDebugType {
    public static int cachedValue;
    public static int callCount;

    /**
     * Returns the cached thread id, refreshed once every 7667579 calls.
     */
    public static int threadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 7667579;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }
}
