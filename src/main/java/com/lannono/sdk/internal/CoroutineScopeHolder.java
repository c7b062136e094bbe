package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey():
 * the current thread id, refreshed once every 2418667 calls.
 */
public final class CoroutineScopeHolder {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(2418667);

    public static int flowKey() {
        return KEYS.next();
    }

    private CoroutineScopeHolder() {
    }
}
