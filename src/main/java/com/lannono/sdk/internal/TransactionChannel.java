package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that BehaviorTrackingEditText hands to its dispatcher through onBind():
 * the current thread id, refreshed once every 3172519 calls.
 */
public final class TransactionChannel {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(3172519);

    public static int onBind() {
        return KEYS.next();
    }

    private TransactionChannel() {
    }
}
