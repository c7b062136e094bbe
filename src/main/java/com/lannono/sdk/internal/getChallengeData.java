package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 5538107 calls.
 */
public final class getChallengeData {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(5538107);

    public static int onError() {
        return KEYS.next();
    }

    private getChallengeData() {
    }
}
