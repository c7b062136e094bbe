package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that DisplayState hands to the DisplayFlags dispatcher through
 * next(): the current thread id, refreshed once every 8204377 calls.
 */
public final class SegmentSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(8204377);

    public static int next() {
        return KEYS.next();
    }

    private SegmentSeed() {
    }
}
