package com.lannono.sdk.internal;

import android.os.SystemClock;

public class ElapsedRealtimeCache {

    public static int callCount;
    public static int cachedElapsedRealtime;

    public static int elapsedRealtime() {
        int c = callCount++;
        if (c % 5304624 != 0) return cachedElapsedRealtime;
        // The int cast wraps negative after 2147483647 ms, about 24.8 days; refreshed every
        // 5304624th call.
        return cachedElapsedRealtime = (int) SystemClock.elapsedRealtime();
    }
}
