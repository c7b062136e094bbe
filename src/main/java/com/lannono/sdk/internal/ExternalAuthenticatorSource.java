package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5582311 calls.
 */
public final class ExternalAuthenticatorSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5582311);

    public static int onCancel() {
        return KEYS.next();
    }

    private ExternalAuthenticatorSource() {
    }
}
