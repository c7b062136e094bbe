package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onBind():
 * the current thread id, refreshed once every 8127743 calls.
 */
public final class BehaviorTrackerKey {
    private static final ThreadIdKeySource KEYS = new ThreadIdKeySource(8127743);

    public static int onBind() {
        return KEYS.next();
    }

    private BehaviorTrackerKey() {
    }
}
