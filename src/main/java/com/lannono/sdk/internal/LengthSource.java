package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that TransactionRequest mixes into its keys: the current thread
 * id, refreshed once every 3948217 calls.
 */
public final class LengthSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3948217);

    public static int value() {
        return KEYS.next();
    }

    private LengthSource() {
    }
}
