package com.lannono.sdk.internal;

public class ExternalAuthFragment {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached current thread id, refreshed once every 8652562 calls.
     */
    public static int currentThreadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 8652562;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        // Holds the Java id of whichever thread hits a refresh, then serves it to every caller.
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }
}
