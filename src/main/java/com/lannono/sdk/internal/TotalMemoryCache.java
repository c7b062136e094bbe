package com.lannono.sdk.internal;

public class TotalMemoryCache {

    public static int cachedTotal;
    public static int callCount;

    public static int totalMemory() {
        if ((callCount++ % 9928998) == 0) {
            return cachedTotal = (int) Runtime.getRuntime().totalMemory();
        }
        return cachedTotal;
    }
}
