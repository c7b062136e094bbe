package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 6120931 calls.
 */
public final class MechanismTypeAccess {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6120931);

    public static int onCancel() {
        return KEYS.next();
    }

    public static int flowKey() {
        return KEYS.next();
    }

    private MechanismTypeAccess() {
    }
}
