package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3151201 calls.
 */
public final class ExternalAuthenticatorProvider {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3151201 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ExternalAuthenticatorProvider() {
    }
}
