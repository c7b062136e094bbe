package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5033617 calls.
 */
public final class ExternalAuthenticatorHolder {
    public static int callCount;
    public static int cachedValue;

    public static int flowKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5033617 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ExternalAuthenticatorHolder() {
    }
}
