/*
 * Caches Runtime.freeMemory() in one static field shared by two accessors, each with its own
 * counter and refresh period, so whichever refreshed last decides what both return.
 */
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

    public static int callCount;

    public static int freeMemory() {
        int c = callCount++;
        // Reads the runtime on counts 0, 9298231, 18596462 and so on, independently of
        // callCounter.
        if (c % 9298231 != 0) return cachedFreeMemory;
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
