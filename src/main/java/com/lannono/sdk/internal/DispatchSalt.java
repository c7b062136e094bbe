package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 3619829 calls.
 */
public final class DispatchSalt {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3619829);

    public static int value() {
        return KEYS.next();
    }

    private DispatchSalt() {
    }
}
