/*
 * Caches elapsed realtime in milliseconds and re-reads it only periodically.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class ElapsedTimeCache {

    public static int elapsed;

    public static int counter;

    public static int getElapsedTime() {
        // The first call reads fresh because counter starts at 0. The int cast keeps only the low
        // 32 bits.
        if ((counter++ % 7746018) == 0) {
            return elapsed = (int) SystemClock.elapsedRealtime();
        }
        return elapsed;
    }
}
