package com.lannono.sdk.internal;

public class ActiveThreadCounter {

    public static int callCount;

    public static int cachedCount;

    // Refreshes the cached active thread count once every 7500378 calls.
    public static int nextCount() {
        int current = callCount;
        int remainder = current % 7500378;
        callCount = current + 1;
        if (remainder != 0)
            return cachedCount;
        cachedCount = Thread.activeCount();
        return cachedCount;
    }
}
