package com.lannono.sdk.internal;

/**
 * Supplies one of the argument values that CallsignSdkFactory hands to CallsignSdkApiImpl.onBind:
 * the current thread id, refreshed once every 5123977 calls.
 */
public final class FactoryArgumentSource {
    public static int callCount;
    public static int cachedValue;

    public static int onConfirm() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5123977 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private FactoryArgumentSource() {
    }
}
