package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3846731 calls.
 */
public final class CryptoObjectKey {
    public static int callCount;
    public static int cachedValue;

    public static int onError() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3846731 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private CryptoObjectKey() {
    }
}
