/*
 * Serves the active thread count from a static cache; because the counter starts at 0, the first
 * call reads the live value.
 */
package com.lannono.sdk.internal;

public class ThreadCountCache {

    public static int callCount;

    public static int cachedCount;

    // Refreshes the cached active thread count once every 6831507 calls.
    public static int nextCachedCount() {
        int current = callCount;
        int remainder = current % 6831507;
        callCount = current + 1;
        if (remainder != 0)
            return cachedCount;
        cachedCount = Thread.activeCount();
        return cachedCount;
    }
}
