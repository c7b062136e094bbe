/*
 * Serves a thread id cached in onConfirm, with onError as the call counter.
 */
package com.lannono.sdk.internal;

public class resetState {
    public static int onConfirm;
    public static int onError;

    // Refreshes the cached thread id once every 8143127 calls.
    public static int onError() {
        int count = onError;
        // The remainder uses the count before incrementing, so the first call refreshes.
        int remainder = count % 8143127;
        onError = count + 1;
        if (remainder != 0) {
            return onConfirm;
        }
        return onConfirm = (int) Thread.currentThread().getId();
    }
}
