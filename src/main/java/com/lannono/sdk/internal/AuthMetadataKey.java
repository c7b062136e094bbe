package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onConfirm():
 * the current thread id, refreshed once every 6290117 calls.
 */
public final class AuthMetadataKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6290117);

    public static int onConfirm() {
        return KEYS.next();
    }

    private AuthMetadataKey() {
    }
}
