package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 4312817 calls.
 */
public final class ResultCompletion {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4312817);

    public static int onCancel() {
        return KEYS.next();
    }

    public static int flowKey() {
        return KEYS.next();
    }

    private ResultCompletion() {
    }
}
