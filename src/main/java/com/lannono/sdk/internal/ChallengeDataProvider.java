package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onError():
 * the current thread id, refreshed once every 6718219 calls.
 */
public final class ChallengeDataProvider {
    public static int callCount;
    public static int cachedValue;

    public static int onError() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 6718219 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ChallengeDataProvider() {
    }
}
