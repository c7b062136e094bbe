package com.lannono.sdk.internal;

public class MaxMemoryCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 6458362 calls.
    public static int getMaxMemory() {
        int userId = calls++ % 6458362;
        if (userId != 0) {
            return cached;
        } else {
            // The long is narrowed to int, so limits above Integer.MAX_VALUE bytes wrap.
            cached = (int) Runtime.getRuntime().maxMemory();
            return cached;
        }
    }

}
