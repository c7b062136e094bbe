package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey() and onBind():
 * the current thread id, refreshed once every 2963311 / 2964311 calls.
 */
public final class BehaviorTrackerAccess {
    private static final ThreadIdKeySource FLOW_KEYS = new ThreadIdKeySource(2963311);
    private static final ThreadIdKeySource BIND_KEYS = new ThreadIdKeySource(2964311);

    public static int flowKey() {
        return FLOW_KEYS.next();
    }

    public static int onBind() {
        return BIND_KEYS.next();
    }

    private BehaviorTrackerAccess() {
    }
}
