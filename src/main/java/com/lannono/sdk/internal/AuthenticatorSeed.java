package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onCancel():
 * the current thread id, refreshed once every 5831207 calls.
 */
public final class AuthenticatorSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5831207);

    public static int onCancel() {
        return KEYS.next();
    }

    private AuthenticatorSeed() {
    }
}
