package com.lannono.sdk.internal;

public final class MemoryProbe implements CallsignMarker {

    public static int cachedFreeMemory;
    public static int counter;

    // Reads free memory only on every 7384543rd call and returns the cached value otherwise.
    public static int sample() {
        // Call 0 refreshes the value, so the first sample is a real read; calls 1 to 7384542 reuse
        // it.
        final int c = counter++;
        if (c % 7384543 != 0) return cachedFreeMemory;
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
