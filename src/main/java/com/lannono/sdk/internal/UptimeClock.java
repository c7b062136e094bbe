/*
 * Caches uptime since boot in milliseconds, truncated to int, and refreshes it on the first call
 * and every 5251811th.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeClock {

    public static int callCount;
    public static int cachedUptime;

    public static int uptimeMillis() {
        if ((callCount++ % 5251811) == 0) {
            return cachedUptime = (int) SystemClock.uptimeMillis();
        }
        return cachedUptime;
    }
}
