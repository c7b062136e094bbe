/*
 * Caches milliseconds since boot as an int. It has its own call counter, so it refreshes on call 0
 * and every 9252081st call after, independently of other samplers.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public final class ElapsedRealtimeSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            elapsedRealtime = (int) SystemClock.elapsedRealtime();
        }
        return elapsedRealtime;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 9252081;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int elapsedRealtime;
}
