package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that DisplayState hands to the DisplayFlags dispatcher through
 * next(): the current thread id, refreshed once every 5518761 calls.
 */
public final class AuthenticatorNameSeed {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5518761);

    public static int next() {
        return KEYS.next();
    }

    private AuthenticatorNameSeed() {
    }
}
