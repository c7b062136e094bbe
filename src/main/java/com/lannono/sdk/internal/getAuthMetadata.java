package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 3975421 calls.
 */
public final class getAuthMetadata {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3975421);

    public static int onConfirm() {
        return KEYS.next();
    }

    private getAuthMetadata() {
    }
}
