package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers (CallsignRxSdkImpl, clearStoredPin, CryptoCancelMapper,
 * ServiceDiscoveryClient): the current thread id, refreshed once every 4937159 calls. The four
 * accessors read the same source.
 */
public final class DispatchSeed {
    public static int callCount;
    public static int cachedValue;

    public static int value() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4937159 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    public static int onConfirm() {
        return value();
    }

    public static int onError() {
        return value();
    }

    public static int nextValue() {
        return value();
    }

    private DispatchSeed() {
    }
}
