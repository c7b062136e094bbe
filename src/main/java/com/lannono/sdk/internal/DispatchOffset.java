package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4826611 calls.
 */
public final class DispatchOffset {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4826611);

    public static int value() {
        return KEYS.next();
    }

    private DispatchOffset() {
    }
}
