package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3151201 calls.
 */
public final class ExternalAuthenticatorProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3151201);

    public static int onCancel() {
        return KEYS.next();
    }

    private ExternalAuthenticatorProvider() {
    }
}
