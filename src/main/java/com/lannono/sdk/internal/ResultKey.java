package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 3907213 calls.
 */
public final class ResultKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3907213);

    public static int onCancel() {
        return KEYS.next();
    }

    private ResultKey() {
    }
}
