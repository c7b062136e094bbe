/*
 * Caches Runtime.maxMemory() in static ints, refreshing on a call count. maxMemory and
 * cachedMaxMemory share callCount, so each call to one shifts when the other refreshes.
 */
package com.lannono.sdk.internal;

public class MaxMemoryCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 6458362 calls.
    public static int getMaxMemory() {
        int userId = calls++ % 6458362;
        if (userId != 0) {
            return cached;
        } else {
            // If maxMemory reports Long.MAX_VALUE for no limit, the int cast yields -1.
            cached = (int) Runtime.getRuntime().maxMemory();
            return cached;
        }
    }

    public static int cachedMax;
    public static int callCount;

    public static int maxMemory() {
        // The test uses the count before the increment, so the first call reads maxMemory.
        if ((callCount++ % 8567306) == 0) {
            return cachedMax = (int) Runtime.getRuntime().maxMemory();
        }
        return cachedMax;
    }

    public static int maxMemoryValue = 0;
    public static int cachedMaxMemory() {
        int limit = 7635074;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return maxMemoryValue;
        maxMemoryValue = (int) Runtime.getRuntime().maxMemory();
        return maxMemoryValue;
    }
}
