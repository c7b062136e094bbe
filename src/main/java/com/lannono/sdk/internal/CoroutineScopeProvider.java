package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4177393 calls.
 */
public final class CoroutineScopeProvider {
    public static int callCount;
    public static int cachedValue;

    public static int onError() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4177393 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private CoroutineScopeProvider() {
    }
}
