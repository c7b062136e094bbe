package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 7203419 calls.
 */
public final class MechanismTypeKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7203419);

    public static int onCancel() {
        return KEYS.next();
    }

    private MechanismTypeKey() {
    }
}
