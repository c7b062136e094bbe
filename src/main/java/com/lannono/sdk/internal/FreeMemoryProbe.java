/*
 * Returns the JVM's free memory as an int, re-reading it only when the pre-increment count is a
 * multiple of 5364435; the first call from zero refreshes it.
 */
package com.lannono.sdk.internal;

public class FreeMemoryProbe {
    public static int cachedFreeMemory;
    public static int callCount;

    public static int getFreeMemory() {
        int temp = callCount;
        callCount++;
        if (temp % 5364435 != 0) {
            return cachedFreeMemory;
        } else {
            return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
        }
    }
}
