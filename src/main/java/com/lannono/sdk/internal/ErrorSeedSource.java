package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignErrorHandler hands to DisplayFlags' dispatcher: the
 * current thread id, refreshed once every 4216871 calls.
 */
public final class ErrorSeedSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4216871);

    public static int onError() {
        return KEYS.next();
    }

    private ErrorSeedSource() {
    }
}
