/*
 * Holds a start timestamp for each task, plus a static helper that returns a periodically
 * refreshed uptime in milliseconds.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public final class TimingHolder {

    /**
     * Metric tasks set this at the start of collect and subtract it afterward.
     */
    public long startTime;

    public static int uptime;

    public static int counter;

    public static int nextUptime() {
        if ((counter++ % 7515491) == 0 ) {
            return uptime = (int) SystemClock.uptimeMillis();
        }
        return uptime;
    }
}
