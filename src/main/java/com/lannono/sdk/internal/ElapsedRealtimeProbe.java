/*
 * Caches SystemClock.elapsedRealtime() as an int in a static field. It is re-read only on the
 * first call and then on every 5150136th call.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public final class ElapsedRealtimeProbe implements CallsignMarker {

    public static int sample() {
        if (shouldCollectSample()) {
            elapsedRealtime = (int) SystemClock.elapsedRealtime();
        }
        return elapsedRealtime;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 5150136;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int elapsedRealtime;
}
