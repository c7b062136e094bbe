package com.lannono.sdk.internal;

public class TotalMemoryCache {

    public static int cachedTotalMemory;
    public static int callCount;

    public static int totalMemory() {
        int c = callCount++;
        if (c % 8639234 != 0) return cachedTotalMemory;
        // Re-read on calls 0, 8639234 and so on; the int cast keeps only the low 32 bits.
        return cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
    }
}
