/*
 * Returns the JVM's maximum memory as an int, re-reading it only when the pre-increment count is a
 * multiple of 5674874; the first call from zero refreshes it.
 */
package com.lannono.sdk.internal;

public class MaxMemoryProbe {
    public static int callCount;
    public static int cachedMaxMemory;

    public static int getMaxMemory() {
        int temp = callCount;
        callCount++;
        if (temp % 5674874 != 0) {
            return cachedMaxMemory;
        } else {
            return cachedMaxMemory = (int) Runtime.getRuntime().maxMemory();
        }
    }
}
