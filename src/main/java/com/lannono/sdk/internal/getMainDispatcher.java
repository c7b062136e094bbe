package com.lannono.sdk.internal;

public class getMainDispatcher {
    public static int onError;
    public static int onConfirm;

    // Returns the cached active thread count, refreshed once every 6629682 calls.
    public static int onConfirm() {
        int i = onError;
        int i2 = i % 6629682;
        onError = i + 1;
        if (i2 != 0) {
            return onConfirm;
        }
        // activeCount is an estimate, and the cached figure can be stale for up to 6629681 later
        // calls.
        onConfirm = Thread.activeCount();
        return onConfirm;
    }
}
