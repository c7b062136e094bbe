package com.lannono.sdk.internal;

public class UidCache {

    public static int cached;
    public static int calls;

    // Reads the uid again only once every 5703279 calls.
    public static int getUid() {
        // The first call (calls is 0) reads the uid, and the next 5703278 reuse it.
        int userId = calls++ % 5703279;
        if (userId != 0) {
            return cached;
        } else {
            cached = android.os.Process.myUid();
            return cached;
        }
    }

}
