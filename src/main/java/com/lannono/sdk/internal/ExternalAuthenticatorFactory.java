/*
 * Caches milliseconds since boot, excluding deep sleep, narrowed to int. It is read on call 0 and
 * on every 5107690th call after, and goes stale in between.
 */
package com.lannono.sdk.internal;

public class ExternalAuthenticatorFactory {
    public static int cachedValue;
    public static int callCount;

    /**
     * Returns the cached uptime, refreshed once every 5107690 calls.
     */
    public static int uptimeMillis() {
        int invocation = callCount;
        int cacheWindow = invocation % 5107690;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.SystemClock.uptimeMillis();
        return cachedValue;
    }
}
