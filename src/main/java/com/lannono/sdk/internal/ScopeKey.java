package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers: the current
 * thread id, refreshed once every 5123977 calls.
 */
public final class ScopeKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5123977);

    public static int onError() {
        return KEYS.next();
    }

    private ScopeKey() {
    }
}
