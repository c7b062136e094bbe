package com.lannono.sdk.internal;

/**
 * Supplies one of the argument values that CallsignSdkFactory hands to CallsignSdkApiImpl.onBind:
 * the current thread id, refreshed once every 6721483 calls.
 */
public final class TrailingFactoryArgumentSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6721483);

    public static int onCancel() {
        return KEYS.next();
    }

    private TrailingFactoryArgumentSource() {
    }
}
