package com.lannono.sdk.internal;

/**
 * Key source for CryptoCancelMapper's dispatch: the current thread id, refreshed once every
 * 6270213 calls.
 */
public final class getAuthenticatorClassName {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6270213);

    public static int onError() {
        return KEYS.next();
    }

    private getAuthenticatorClassName() {
    }
}
