package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through onBind():
 * the current thread id, refreshed once every 8127743 calls.
 */
public final class BehaviorTrackerKey {
    public static int callCount;
    public static int cachedValue;

    public static int onBind() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % 8127743 != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }

    private BehaviorTrackerKey() {
    }
}
