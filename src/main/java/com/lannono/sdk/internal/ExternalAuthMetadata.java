/*
 * Caches milliseconds since boot, including deep sleep, narrowed to int. It is read on call 0 and
 * on every 5977433rd call after, so the value goes stale in between.
 */
package com.lannono.sdk.internal;

public class ExternalAuthMetadata {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached elapsed realtime, refreshed once every 5977433 calls.
     */
    public static int elapsedRealtime() {
        int invocation = callCount;
        int cacheWindow = invocation % 5977433;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.SystemClock.elapsedRealtime();
        return cachedValue;
    }
}
