package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 5033617 calls.
 */
public final class ExternalAuthenticatorHolder {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5033617);

    public static int flowKey() {
        return KEYS.next();
    }

    private ExternalAuthenticatorHolder() {
    }
}
