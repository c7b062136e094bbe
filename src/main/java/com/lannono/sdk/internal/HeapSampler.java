/*
 * Caches Runtime.totalMemory() narrowed to int, re-reading it on the first call and then once
 * every 9430258 calls.
 */
package com.lannono.sdk.internal;

public class HeapSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            totalMemory = (int) Runtime.getRuntime().totalMemory();
        }
        return totalMemory;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 9430258;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int totalMemory;
}
