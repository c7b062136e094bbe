package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onCancel():
 * the current thread id, refreshed once every 7402561 calls.
 */
public final class AuthRequirementProvider {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7402561);

    public static int onCancel() {
        return KEYS.next();
    }

    private AuthRequirementProvider() {
    }
}
