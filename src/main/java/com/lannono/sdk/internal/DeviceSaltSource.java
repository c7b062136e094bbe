package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 2968501 calls.
 */
public final class DeviceSaltSource {
    public static int callCount;
    public static int cachedValue;

    public static int dispatchKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 2968501 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private DeviceSaltSource() {
    }
}
