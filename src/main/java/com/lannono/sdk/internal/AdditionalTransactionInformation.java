package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that BehaviorTrackingEditText hands to its dispatcher through onCancel():
 * the current thread id, refreshed once every 3173519 calls.
 */
public final class AdditionalTransactionInformation {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3173519);

    public static int onCancel() {
        return KEYS.next();
    }

    private AdditionalTransactionInformation() {
    }
}
