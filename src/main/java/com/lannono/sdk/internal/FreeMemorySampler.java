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
}
