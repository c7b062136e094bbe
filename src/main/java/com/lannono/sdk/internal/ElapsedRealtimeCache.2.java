package com.lannono.sdk.internal;

import android.os.SystemClock;

public class ElapsedRealtimeCache {
    public static int callCount = 0, elapsedValue = 0;
    /**
     * Refreshes on call 0 and every 7098010th call after. Narrowing to int wraps once elapsed time
     * passes Integer.MAX_VALUE ms.
     */
    public static int cachedElapsedRealtime() {
        int limit = 7098010;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return elapsedValue;
        elapsedValue = (int) SystemClock.elapsedRealtime();
        return elapsedValue;
    }
}
