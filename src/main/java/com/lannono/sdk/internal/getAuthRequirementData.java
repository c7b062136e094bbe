package com.lannono.sdk.internal;

/**
 * Key source for the CallsignRxSdkImpl dispatchers: the current thread id, refreshed once every 7152839 calls.
 */
public final class getAuthRequirementData {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(7152839);

    public static int onCancel() {
        return KEYS.next();
    }

    private getAuthRequirementData() {
    }
}
