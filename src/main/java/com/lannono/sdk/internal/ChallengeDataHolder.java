package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey():
 * the current thread id, refreshed once every 4406981 calls.
 */
public final class ChallengeDataHolder {
    public static int callCount;
    public static int cachedValue;

    public static int flowKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4406981 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ChallengeDataHolder() {
    }
}
