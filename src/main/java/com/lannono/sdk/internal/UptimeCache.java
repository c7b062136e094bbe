package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 6398455 calls.
    public static int getUptime() {
        int userId = calls++ % 6398455;
        if (userId != 0) {
            return cached;
        } else {
            // The int cast wraps negative after 2^31 ms, which is about 24.8 days of uptime.
            cached = (int) SystemClock.uptimeMillis();
            return cached;
        }
    }

}
