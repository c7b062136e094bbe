package com.lannono.sdk.internal;

/**
 * Supplies one of the key values that CallsignRxSdkImpl hands to its dispatchers through flowKey() and onBind():
 * the current thread id, refreshed once every 2963311 / 2964311 calls.
 */
public final class BehaviorTrackerAccess {
    public static int callCount1;
    public static int cachedValue1;
    public static int callCount2;
    public static int cachedValue2;

    public static int flowKey() {
        int invocation = callCount1;
        callCount1 = invocation + 1;
        if (invocation % 2963311 != 0) {
            return cachedValue1;
        }
        cachedValue1 = (int) Thread.currentThread().getId();
        return cachedValue1;
    }

    public static int onBind() {
        int invocation = callCount2;
        callCount2 = invocation + 1;
        if (invocation % 2964311 != 0) {
            return cachedValue2;
        }
        cachedValue2 = (int) Thread.currentThread().getId();
        return cachedValue2;
    }

    private BehaviorTrackerAccess() {
    }
}
