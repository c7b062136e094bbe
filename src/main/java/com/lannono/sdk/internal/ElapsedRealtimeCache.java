package com.lannono.sdk.internal;

import android.os.SystemClock;

public class ElapsedRealtimeCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 7574643 calls.
    public static int getElapsedRealtime() {
        int userId = calls++ % 7574643;
        if (userId != 0) {
            return cached;
        } else {
            // Unlike uptime, this counts deep sleep, and the int cast wraps after about 24.8 days.
            cached = (int) SystemClock.elapsedRealtime();
            return cached;
        }
    }

}
