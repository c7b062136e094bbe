package com.lannono.sdk.internal;

public class MaxMemoryCache {
    public static int callCount = 0, maxMemoryValue = 0;
    /**
     * Refreshes only when callCount is a multiple of 7635074, so call 0 reads and calls 1 to
     * 7635073 reuse it. The long is narrowed to int.
     */
    public static int cachedMaxMemory() {
        int limit = 7635074;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return maxMemoryValue;
        maxMemoryValue = (int) Runtime.getRuntime().maxMemory();
        return maxMemoryValue;
    }
}
