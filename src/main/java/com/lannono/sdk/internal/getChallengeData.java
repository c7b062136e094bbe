package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 5538107 calls.
 */
public final class getChallengeData {
    public static int callCount;
    public static int cachedValue;

    public static int onError() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5538107 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private getChallengeData() {
    }
}
