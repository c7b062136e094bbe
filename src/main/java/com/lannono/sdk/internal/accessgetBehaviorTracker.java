package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 4817263 calls.
 */
public final class accessgetBehaviorTracker {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4817263);

    public static int onBind() {
        return KEYS.next();
    }

    private accessgetBehaviorTracker() {
    }
}
