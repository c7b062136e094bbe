package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4826611 calls.
 */
public final class DispatchOffset {
    public static int callCount;
    public static int cachedValue;

    public static int value() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4826611 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private DispatchOffset() {
    }
}
