/*
 * Caches the kernel thread id of the calling thread on call 0 and on every 5329682nd call. Other
 * threads receive that stored id.
 */
package com.lannono.sdk.internal;

public class Hierarchy {
    public static int cachedValue;
    public static int callCount;

    /**
     * Returns the cached thread id, refreshed once every 5329682 calls.
     */
    public static int threadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 5329682;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }
}
