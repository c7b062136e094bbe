package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4412087 calls.
 */
public final class CryptoSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4412087);

    public static int onError() {
        return KEYS.next();
    }

    private CryptoSeed() {
    }
}
