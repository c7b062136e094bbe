package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onConfirm():
 * the current thread id, refreshed once every 3518849 calls.
 */
public final class AuthMetadataProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3518849);

    public static int onConfirm() {
        return KEYS.next();
    }

    private AuthMetadataProvider() {
    }
}
