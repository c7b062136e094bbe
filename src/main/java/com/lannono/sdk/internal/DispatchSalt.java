package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3619829 calls.
 */
public final class DispatchSalt {
    public static int callCount;
    public static int cachedValue;

    public static int value() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3619829 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private DispatchSalt() {
    }
}
