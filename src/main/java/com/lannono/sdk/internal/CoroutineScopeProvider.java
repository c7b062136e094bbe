package com.lannono.sdk.internal;

/**
 * Key source for the dispatchers in CallsignRxSdkImpl: the current thread id, refreshed once
 * every 4177393 calls.
 */
public final class CoroutineScopeProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(4177393);

    public static int onError() {
        return KEYS.next();
    }

    private CoroutineScopeProvider() {
    }
}
