package com.lannono.sdk.internal;

/**
 * Supplies one of the argument values that CallsignSdkFactory hands to CallsignSdkApiImpl.onBind:
 * the current thread id, refreshed once every 5123977 calls.
 */
public final class FactoryArgumentSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5123977);

    public static int onConfirm() {
        return KEYS.next();
    }

    private FactoryArgumentSource() {
    }
}
