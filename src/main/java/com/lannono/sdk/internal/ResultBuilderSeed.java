package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that DisplayState hands to the DisplayFlags dispatcher through
 * next(): the current thread id, refreshed once every 6930217 calls.
 */
public final class ResultBuilderSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(6930217);

    public static int next() {
        return KEYS.next();
    }

    private ResultBuilderSeed() {
    }
}
