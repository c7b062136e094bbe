package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignErrorHandler hands to DisplayFlags' dispatcher: the
 * current thread id, refreshed once every 6390413 calls.
 */
public final class ErrorContextSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6390413);

    public static int onCancel() {
        return KEYS.next();
    }

    private ErrorContextSource() {
    }
}
