package com.lannono.sdk.internal;

public class HeapLimitCache {

    public static int calls;
    public static int cached;

    // Reads the value again only once every 6649560 calls.
    public static int getHeapLimit() {
        int userId = calls++ % 6649560;
        if (userId != 0) {
            return cached;
        } else {
            // This is the same value as maxMemory() narrowed to int, so it wraps above
            // Integer.MAX_VALUE bytes.
            cached = (int) Runtime.getRuntime().maxMemory();
            return cached;
        }
    }

}
