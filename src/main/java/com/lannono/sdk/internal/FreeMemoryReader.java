/*
 * Caches Runtime free memory in bytes, truncated to int, and refreshes it on the first call and
 * every 6975735th.
 */
package com.lannono.sdk.internal;

public class FreeMemoryReader {

    public static int callCount;
    public static int cachedFreeMemory;

    public static int freeMemory() {
        if ((callCount++ % 6975735) == 0) {
            return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return cachedFreeMemory;
    }
}
