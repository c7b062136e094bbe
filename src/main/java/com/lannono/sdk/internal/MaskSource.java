package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that TransactionRequest mixes into its keys: the current thread
 * id, refreshed once every 5731049 calls.
 */
public final class MaskSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5731049);

    public static int value() {
        return KEYS.next();
    }

    private MaskSource() {
    }
}
