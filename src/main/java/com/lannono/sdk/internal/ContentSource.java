package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onCancel():
 * the current thread id, refreshed once every 7740853 calls.
 */
public final class ContentSource {
    public static int callCount;
    public static int cachedValue;

    public static int onCancel() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 7740853 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private ContentSource() {
    }
}
