package com.lannono.sdk.internal;

public class TotalMemorySampler {
    public static int callCount;
    public static int initialTotal;

    // Refreshes the cached total memory once every 6391769 calls.
    public static int getTotalMemory() {
        int callCount = TotalMemorySampler.callCount;
        int remainder = callCount % 6391769;
        TotalMemorySampler.callCount = callCount + 1;
        if (remainder != 0) {
            return initialTotal;
        }
        return initialTotal = (int) Runtime.getRuntime().totalMemory();
    }
}
