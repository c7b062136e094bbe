package com.lannono.sdk.internal;

import android.os.SystemClock;

public final class ElapsedRealtimeProbe implements CallsignMarker {

    public static int counter;
    public static int cachedElapsedRealtime;

    // Reads the elapsed realtime only on every 5949805th call and returns the cached value otherwise.
    public static int sample() {
        final int c = counter++;
        if (c % 5949805 != 0) return cachedElapsedRealtime;
        // elapsedRealtime is milliseconds since boot; the int cast wraps after 2^31 ms, about 24.8
        // days.
        return cachedElapsedRealtime = (int) SystemClock.elapsedRealtime();
    }
}
