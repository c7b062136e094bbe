/*
 * Caches Runtime free memory, truncated to int, through two samplers that share callCount but
 * store their values in different fields. Every call to either one advances the shared counter, so
 * calling one shifts when the other next refreshes.
 */
package com.lannono.sdk.internal;

public class FreeMemorySampler {

    public static int lastFreeMemory;
    public static int callCount;

    public static int freeMemory() {
        if ((callCount++ % 7869267) == 0) {
            return lastFreeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return lastFreeMemory;
    }

    /**
     * Reads free memory only on every 5822271st call. The value is truncated to int.
     */
    public static int sample() {
        if (shouldCollectSample()) {
            freeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return freeMemory;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 5822271;
        callCount++;
        return sample == 0;
    }

    public static int freeMemory;
}
