package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that TransactionRequest mixes into its keys: the current thread
 * id, refreshed once every 7102593 calls.
 */
public final class OffsetSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7102593);

    public static int value() {
        return KEYS.next();
    }

    private OffsetSource() {
    }
}
