package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 4312817 calls.
 */
public final class ResultCompletion {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4312817 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    public static int flowKey() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 4312817 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ResultCompletion() {
    }
}
