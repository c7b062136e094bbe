package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4490459 calls.
 */
public final class ExternalAuthenticatorKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4490459);

    public static int onCancel() {
        return KEYS.next();
    }

    private ExternalAuthenticatorKey() {
    }
}
