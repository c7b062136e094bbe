package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that DisplayState hands to the DisplayFlags dispatcher through
 * next(): the current thread id, refreshed once every 7412903 calls.
 */
public final class PresenterSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7412903);

    public static int next() {
        return KEYS.next();
    }

    private PresenterSeed() {
    }
}
