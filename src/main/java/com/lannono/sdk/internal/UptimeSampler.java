package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeSampler {

    public static int cachedUptime;
    public static int callCount;

    public static int uptimeMillis() {
        if ((callCount++ % 8631942) == 0) {
            return cachedUptime = (int) SystemClock.uptimeMillis();
        }
        return cachedUptime;
    }
}
