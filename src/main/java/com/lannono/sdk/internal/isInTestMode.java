package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 2946733 calls.
 */
public final class isInTestMode {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(2946733);

    public static int onBind() {
        return KEYS.next();
    }

    private isInTestMode() {
    }
}
