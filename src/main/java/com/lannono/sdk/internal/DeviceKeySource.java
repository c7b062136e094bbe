package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5719039 calls.
 */
public final class DeviceKeySource {
    public static int callCount;
    public static int cachedValue;

    public static int dispatchKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5719039 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private DeviceKeySource() {
    }
}
