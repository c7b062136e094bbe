package com.lannono.sdk.internal;

/**
 * Supplies one of the Int keys that CallsignRxSdkImpl passes to its key-mixing dispatchers:
 * the current thread id, refreshed once every 5581093 calls.
 */
public final class MetadataSeed {
    public static int callCount;
    public static int cachedValue;

    public static int onConfirm() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 5581093 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private MetadataSeed() {
    }
}
