/*
 * Caches uptime since boot in milliseconds, truncated to int, and refreshes it on the first call
 * and every 6280825th.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeReader {

    public static int cachedUptime;
    public static int callCount;

    public static int uptimeMillis() {
        if ((callCount++ % 6280825) == 0) {
            return cachedUptime = (int) SystemClock.uptimeMillis();
        }
        return cachedUptime;
    }
}
