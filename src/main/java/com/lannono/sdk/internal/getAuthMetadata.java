package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 3975421 calls.
 */
public final class getAuthMetadata {
    public static int callCount;
    public static int cachedValue;

    public static int onConfirm() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3975421 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private getAuthMetadata() {
    }
}
