/*
 * Caches Runtime.maxMemory() narrowed to int, re-reading it on the first call and then once every
 * 8389639 calls.
 */
package com.lannono.sdk.internal;

public final class MaxMemorySampler {

    public static int sample() {
        if (shouldCollectSample()) {
            maxMemory = (int) Runtime.getRuntime().maxMemory();
        }
        return maxMemory;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8389639;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int maxMemory;
}
