package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 4817263 calls.
 */
public final class accessgetBehaviorTracker {
    public static int callCount;
    public static int cachedValue;

    public static int onBind() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4817263 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private accessgetBehaviorTracker() {
    }
}
