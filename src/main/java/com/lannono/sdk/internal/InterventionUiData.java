/*
 * Caches milliseconds since boot, including deep sleep, narrowed to int. It is read on call 0 and
 * on every 8886470th call after that.
 */
package com.lannono.sdk.internal;

public class InterventionUiData {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached elapsed realtime, refreshed once every 8886470 calls.
     */
    public static int elapsedRealtime() {
        int invocation = callCount;
        int cacheWindow = invocation % 8886470;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.SystemClock.elapsedRealtime();
        return cachedValue;
    }
}
