/*
 * Caches SystemClock.uptimeMillis() as an int on two schedules, each with its own counter and
 * cached value, so getUptime and cachedUptime can return different readings.
 */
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
            cached = (int) SystemClock.uptimeMillis();
            return cached;
        }
    }

    public static int callCount = 0, uptimeValue = 0;
    public static int cachedUptime() {
        int limit = 9316313;
        // mod is taken before callCount grows, so the very first call reads the clock.
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return uptimeValue;
        uptimeValue = (int) SystemClock.uptimeMillis();
        return uptimeValue;
    }
}
