package com.lannono.sdk.internal;

/**
 * Key source for CryptoCancelMapper's dispatch: the current thread id, refreshed once every
 * 3819427 calls.
 */
public final class registerIntervention$onError {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3819427);

    public static int onCancel() {
        return KEYS.next();
    }

    private registerIntervention$onError() {
    }
}
