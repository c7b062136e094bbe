package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onError():
 * the current thread id, refreshed once every 3092477 calls.
 */
public final class ChallengeSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3092477);

    public static int onError() {
        return KEYS.next();
    }

    private ChallengeSeed() {
    }
}
