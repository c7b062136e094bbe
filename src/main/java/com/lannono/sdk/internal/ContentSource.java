package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onCancel():
 * the current thread id, refreshed once every 7740853 calls.
 */
public final class ContentSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7740853);

    public static int onCancel() {
        return KEYS.next();
    }

    private ContentSource() {
    }
}
