/*
 * Caches milliseconds since boot, excluding deep sleep, narrowed to int. It is read on call 0 and
 * on every 6614832nd call after that.
 */
package com.lannono.sdk.internal;

public class GenericChallengeData {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached uptime, refreshed once every 6614832 calls.
     */
    public static int uptimeMillis() {
        int invocation = callCount;
        int cacheWindow = invocation % 6614832;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.SystemClock.uptimeMillis();
        return cachedValue;
    }
}
