package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers (CallsignRxSdkImpl, clearStoredPin, CryptoCancelMapper,
 * ServiceDiscoveryClient): the current thread id, refreshed once every 4937159 calls. The four
 * accessors read the same source.
 */
public final class DispatchSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4937159);

    public static int value() {
        return KEYS.next();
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
