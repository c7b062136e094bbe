package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 6290117 calls.
 */
public final class accessmechanismType {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6290117);

    public static int onCancel() {
        return KEYS.next();
    }

    private accessmechanismType() {
    }
}
