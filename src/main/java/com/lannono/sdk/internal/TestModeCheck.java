package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers: the current
 * thread id, refreshed once every 5123977 calls.
 */
public final class TestModeCheck {
    public static int callCount;
    public static int cachedValue;

    public static int onBind() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5123977 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private TestModeCheck() {
    }
}
