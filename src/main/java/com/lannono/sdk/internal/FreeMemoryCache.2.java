package com.lannono.sdk.internal;

public class FreeMemoryCache {

    public static int callCount;
    public static int cachedFreeMemory;

    /**
     * Refreshed only on calls 0, 9298231, 18596462…; the long keeps only its low 32 bits.
     */
    public static int freeMemory() {
        int c = callCount++;
        if (c % 9298231 != 0) return cachedFreeMemory;
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
