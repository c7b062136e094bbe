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
        public static int callCount;
        public static int cachedValue;

        public static int seed() {
            int invocation = callCount;
            callCount = invocation + 1;
            if (invocation % 6619141 != 0) {
                return cachedValue;
            }
            cachedValue = (int) Thread.currentThread().getId();
            return cachedValue;
        }

        private Seed() {
        }
    }
}
