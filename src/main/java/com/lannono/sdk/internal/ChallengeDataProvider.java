package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onError():
 * the current thread id, refreshed once every 6718219 calls.
 */
public final class ChallengeDataProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6718219);

    public static int onError() {
        return KEYS.next();
    }

    private ChallengeDataProvider() {
    }
}
