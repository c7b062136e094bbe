package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey():
 * the current thread id, refreshed once every 4406981 calls.
 */
public final class ChallengeDataHolder {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4406981);

    public static int flowKey() {
        return KEYS.next();
    }

    private ChallengeDataHolder() {
    }
}
