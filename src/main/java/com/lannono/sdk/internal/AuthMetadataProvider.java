package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onConfirm():
 * the current thread id, refreshed once every 3518849 calls.
 */
public final class AuthMetadataProvider {
    public static int callCount;
    public static int cachedValue;

    public static int onConfirm() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 3518849 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private AuthMetadataProvider() {
    }
}
