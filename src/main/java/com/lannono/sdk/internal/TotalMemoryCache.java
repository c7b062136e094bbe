/*
 * Caches Runtime total memory, truncated to int, through two independent pairs of fields.
 * totalMemory uses callCount and cachedTotal with period 9928998, while getTotalMemory uses
 * callCounter and cachedTotalMemory. Refreshing one pair never updates the other.
 */
package com.lannono.sdk.internal;

public class TotalMemoryCache {

    public static int cachedTotal;
    public static int callCount;

    public static int totalMemory() {
        if ((callCount++ % 9928998) == 0) {
            return cachedTotal = (int) Runtime.getRuntime().totalMemory();
        }
        return cachedTotal;
    }

    public static int cachedTotalMemory = 0;
    public static int callCounter = 0;

    // Refreshes the cached value only once every 9310348 calls.
    public static int getTotalMemory() {
        int counter = callCounter++;
        if (counter % 9310348 != 0) {
            return cachedTotalMemory;
        }
        return cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
    }
}
