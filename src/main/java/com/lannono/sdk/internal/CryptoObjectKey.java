package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3846731 calls.
 */
public final class CryptoObjectKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3846731);

    public static int onError() {
        return KEYS.next();
    }

    private CryptoObjectKey() {
    }
}
