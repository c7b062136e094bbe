package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5290507 calls.
 */
public final class CryptoObjectProvider {
    public static int callCount;
    public static int cachedValue;

    public static int onError() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5290507 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private CryptoObjectProvider() {
    }
}
