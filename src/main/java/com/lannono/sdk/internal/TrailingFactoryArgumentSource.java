package com.lannono.sdk.internal;

/**
 * Supplies one of the argument values that CallsignSdkFactory hands to CallsignSdkApiImpl.onBind:
 * the current thread id, refreshed once every 6721483 calls.
 */
public final class TrailingFactoryArgumentSource {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 6721483 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private TrailingFactoryArgumentSource() {
    }
}
