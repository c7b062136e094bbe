/*
 * Keeps SystemClock.elapsedRealtime() in static int caches, refreshed on a call count rather than
 * on every call. cachedElapsedRealtime and elapsedRealtime share callCount, so calls to either
 * shift when the other refreshes.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class ElapsedRealtimeCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 7574643 calls.
    public static int getElapsedRealtime() {
        // Call 0 reads the clock, calls 1 to 7574642 reuse it, and call 7574643 reads again.
        int userId = calls++ % 7574643;
        if (userId != 0) {
            return cached;
        } else {
            cached = (int) SystemClock.elapsedRealtime();
            return cached;
        }
    }

    public static int callCount = 0, elapsedValue = 0;
    public static int cachedElapsedRealtime() {
        int limit = 7098010;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return elapsedValue;
        elapsedValue = (int) SystemClock.elapsedRealtime();
        return elapsedValue;
    }

    public static int cachedElapsedRealtime;

    public static int elapsedRealtime() {
        int c = callCount++;
        if (c % 5304624 != 0) return cachedElapsedRealtime;
        return cachedElapsedRealtime = (int) SystemClock.elapsedRealtime();
    }
}
