package com.lannono.sdk.internal;

public final class FreeMemoryProvider extends RuntimeException {
    public static int numMemory = 0;
    public static int totalMemory;

    public static int freeMemory() {
        int r0 = numMemory;
        numMemory = r0 + 1;
        if (r0 % 5547573 != 0) {
            return totalMemory;
        }
        long freeMemory = Runtime.getRuntime().freeMemory();
        totalMemory = (int) freeMemory;
        return (int) freeMemory;
    }
}
