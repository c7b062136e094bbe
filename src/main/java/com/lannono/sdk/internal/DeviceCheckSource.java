package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3378731 calls.
 */
public final class DeviceCheckSource {
    public static int callCount;
    public static int cachedValue;

    public static int dispatchKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3378731 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private DeviceCheckSource() {
    }
}
