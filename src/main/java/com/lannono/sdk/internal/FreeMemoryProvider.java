/*
 * Two static methods return the JVM's free memory cast to int, reading Runtime only on every Nth
 * call and otherwise returning a cached copy. Each method keeps its own counter and cache. The int
 * cast keeps only the low 32 bits of the byte count.
 */
package com.lannono.sdk.internal;

public final class FreeMemoryProvider extends RuntimeException {

    public static int callCount;

    public static int cachedFreeMemory;

    // The free memory is only re-read once every 5081870 calls.
    public static int getFreeMemory() {
        int currentCall = callCount;
        int currentReset = currentCall % 5081870;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
            return cachedFreeMemory;
        } else {
            return cachedFreeMemory;
        }
    }

    public static int numMemory = 0;
    public static int totalMemory;

    /**
     * Uses the same refresh scheme with period 5547573. Despite its name, totalMemory stores the
     * free-memory reading.
     */
    public static int freeMemory() {
        int r0 = numMemory;
        numMemory = r0 + 1;
        if (r0 % 5547573 != 0) {
            return totalMemory;
        }
        long freeMemory = Runtime.getRuntime().freeMemory();
        totalMemory = (int) freeMemory;
        return (int) freeMemory;
    }
}
