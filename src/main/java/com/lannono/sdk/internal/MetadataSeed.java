package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 5581093 calls.
 */
public final class MetadataSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5581093);

    public static int onConfirm() {
        return KEYS.next();
    }

    private MetadataSeed() {
    }
}
