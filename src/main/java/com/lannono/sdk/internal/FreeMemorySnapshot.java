/*
 * Returns the VM's free heap bytes from a static cache, refreshing it on the first call and once
 * every 6952957 calls after that.
 */
package com.lannono.sdk.internal;

public class FreeMemorySnapshot {

    public static int callCount;
    public static int cachedFreeMemory;

    public static int freeMemory() {
        int c = callCount++;
        if (c % 6952957 != 0) return cachedFreeMemory;
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
