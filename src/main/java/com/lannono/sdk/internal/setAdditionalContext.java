/*
 * Caches Process.myTid() in onBind, with onError counting calls; nothing synchronizes the two
 * fields.
 */
package com.lannono.sdk.internal;

public class setAdditionalContext {
    public static int onBind;
    public static int onError;

    // Refreshes the cached thread id once every 5839593 calls.
    public static int onCancel() {
        int count = onError;
        // The first call, at count 0, refreshes.
        int remainder = count % 5839593;
        onError = count + 1;
        if (remainder != 0) {
            return onBind;
        }
        return onBind = android.os.Process.myTid();
    }
}
