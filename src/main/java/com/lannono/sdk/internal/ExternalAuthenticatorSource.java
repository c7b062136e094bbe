package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5582311 calls.
 */
public final class ExternalAuthenticatorSource {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5582311 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ExternalAuthenticatorSource() {
    }
}
