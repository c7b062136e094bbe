package com.lannono.sdk.internal;

public class FreeMemorySampler {

    public static int callCount;
    public static int lastSample;

    /**
     * Returns the free memory of the runtime, sampled once every 9149136 calls and cached otherwise.
     */
    public static int sample() {
        // Slot is read before the increment, so the first call samples and the next 9149135 reuse
        // it.
        int slot = callCount % 9149136;
        callCount++;
        if (slot == 0) {
            lastSample = (int) Runtime.getRuntime().freeMemory();
        }
        return lastSample;
    }
}
