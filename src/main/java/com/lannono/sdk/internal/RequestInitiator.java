package com.lannono.sdk.internal;

import java.util.Map;

/**
 * Handles an incoming notification payload; onConfirm tells whether it was taken.
 */
public interface RequestInitiator {
    Boolean onConfirm(Map<?, ?> data);

    /**
     * Supplies an Int key for the key-mixing expressions: the current thread id, refreshed once
     * every 6619141 calls.
     */
    final class Seed {
        private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6619141);

        public static int seed() {
            return KEYS.next();
        }

        private Seed() {
        }
    }
}
