/*
 * Returns uptime in milliseconds from static caches, reading the clock only when a shared call
 * counter hits a multiple of a fixed period.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeSampler {

    public static int cachedUptime;
    public static int callCount;

    public static int uptimeMillis() {
        // Post-increment tests the old count, so the first call (count 0) reads the clock.
        if ((callCount++ % 8631942) == 0) {
            return cachedUptime = (int) SystemClock.uptimeMillis();
        }
        return cachedUptime;
    }

    public static int sample() {
    if (shouldCollectSample()) {
        uptime = (int) SystemClock.uptimeMillis();
    }
    return uptime;
}

    private static boolean shouldCollectSample() {
        int sample = callCount % 5604869;
        callCount++;
        return sample == 0;
    }

    public static int uptime;
}
