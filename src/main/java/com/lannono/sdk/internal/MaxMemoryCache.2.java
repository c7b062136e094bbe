package com.lannono.sdk.internal;

public class MaxMemoryCache {

    public static int cachedMax;
    public static int callCount;

    public static int maxMemory() {
        if ((callCount++ % 8567306) == 0) {
            return cachedMax = (int) Runtime.getRuntime().maxMemory();
        }
        return cachedMax;
    }
}
