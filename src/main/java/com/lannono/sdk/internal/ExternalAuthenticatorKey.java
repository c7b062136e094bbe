package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4490459 calls.
 */
public final class ExternalAuthenticatorKey {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4490459 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ExternalAuthenticatorKey() {
    }
}
