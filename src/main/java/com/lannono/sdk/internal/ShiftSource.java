package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that TransactionRequest mixes into its keys: the current thread
 * id, refreshed once every 2659871 calls.
 */
public final class ShiftSource {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(2659871);

    public static int value() {
        return KEYS.next();
    }

    private ShiftSource() {
    }
}
