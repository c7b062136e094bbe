package com.lannono.sdk.internal;

/**
 * Holds the source of one of the key values that TransactionRequest mixes into its keys.
 */
public final class FactorSource {

    /**
     * The current thread id, refreshed once every 4820137 calls.
     */
    public static final class Holder {
        private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4820137);

        public static int value() {
            return KEYS.next();
        }

        private Holder() {
        }
    }

    private FactorSource() {
    }
}
