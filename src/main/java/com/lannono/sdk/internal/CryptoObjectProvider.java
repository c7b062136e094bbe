package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5290507 calls.
 */
public final class CryptoObjectProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5290507);

    public static int onError() {
        return KEYS.next();
    }

    private CryptoObjectProvider() {
    }
}
