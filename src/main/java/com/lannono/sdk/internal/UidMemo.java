package com.lannono.sdk.internal;

public class UidMemo {

    public static int cached;
    public static int calls;

    // Reads the uid again only once every 9792141 calls.
    public static int getUid() {
        // The first call (calls is 0) reads the uid, and the next 9792140 reuse it.
        int userId = calls++ % 9792141;
        if (userId != 0) {
            return cached;
        } else {
            cached = android.os.Process.myUid();
            return cached;
        }
    }

}
