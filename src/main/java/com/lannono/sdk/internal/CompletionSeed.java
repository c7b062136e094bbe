package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onCancel():
 * the current thread id, refreshed once every 5577139 calls.
 */
public final class CompletionSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5577139);

    public static int onCancel() {
        return KEYS.next();
    }

    private CompletionSeed() {
    }
}
