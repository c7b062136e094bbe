/*
 * Caches Runtime.totalMemory() as an int through two methods that share callCount but fill
 * separate fields: sample() fills totalMemory and getTotalMemory() fills initialTotal.
 */
package com.lannono.sdk.internal;

public class TotalMemorySampler {

        public static int sample() {
        if (shouldCollectSample()) {
            totalMemory = (int) Runtime.getRuntime().totalMemory();
        }
        return totalMemory;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 6403988;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int totalMemory;

    public static int initialTotal;

    // Refreshes the cached total memory once every 6391769 calls.
    public static int getTotalMemory() {
        int callCount = TotalMemorySampler.callCount;
        int remainder = callCount % 6391769;
        TotalMemorySampler.callCount = callCount + 1;
        if (remainder != 0) {
            // initialTotal stays 0 until getTotalMemory() sees a remainder of 0. For example, if
            // sample() ran once first, callCount is 1, this call returns 0, and the next refresh
            // waits until callCount reaches 6391769.
            return initialTotal;
        }
        return initialTotal = (int) Runtime.getRuntime().totalMemory();
    }
}
