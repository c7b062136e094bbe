/*
 * Returns the runtime's total memory in bytes as an int, read fresh on the first call and every
 * 5087704th after, otherwise cached.
 */
package com.lannono.sdk.internal;

public class MemoryProvider {
    public static int numMemory = 0;
    public static int totalMemory;

    public static int totalMemory() {
        if ((numMemory++) % 5087704 != 0) {
            return totalMemory;
        }
        long totalMemory2 = Runtime.getRuntime().totalMemory();
        totalMemory = (int) totalMemory2;
        return (int) totalMemory2;
    }
}
