package com.lannono.sdk.internal;

import android.os.SystemClock;

public class UptimeCache {

    public static int uptime;

    public static int counter;

    public static int getUptime() {
        // The first call always reads the clock. Casting to int keeps only the low 32 bits.
        if ((counter++ % 6960627) == 0) {
            return uptime = (int) SystemClock.uptimeMillis();
        }
        return uptime;
    }
}
