package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey():
 * the current thread id, refreshed once every 2418667 calls.
 */
public final class CoroutineScopeHolder {
    public static int callCount;
    public static int cachedValue;

    public static int flowKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 2418667 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private CoroutineScopeHolder() {
    }
}
