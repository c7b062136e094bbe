package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 8024611 calls.
 */
public final class getExternalAuthenticator {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(8024611);

    public static int onCancel() {
        return KEYS.next();
    }

    private getExternalAuthenticator() {
    }
}
