package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeCache {
    public static int callCount = 0, uptimeValue = 0;
    /**
     * Refreshes on call 0 and every 9316313th call after. Narrowing to int wraps once uptime
     * passes Integer.MAX_VALUE ms, about 24.8 days.
     */
    public static int cachedUptime() {
        int limit = 9316313;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return uptimeValue;
        uptimeValue = (int) SystemClock.uptimeMillis();
        return uptimeValue;
    }
}
