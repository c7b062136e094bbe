package com.lannono.sdk.internal;

public class FreeMemoryCache {
    public static int cachedFreeMemory = 0;
    public static int callCounter = 0;

    // Refreshes the cached value only once every 8474792 calls.
    public static int getFreeMemory() {
        int counter = callCounter++;
        if (counter % 8474792 != 0) {
            return cachedFreeMemory;
        }
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }

}
