/*
 * Serves Process.myTid() cached in onAuthenticate, with onError as the unsynchronized call
 * counter.
 */
package com.lannono.sdk.internal;

public class resetStateWhenAuthOrBind {
    public static int onAuthenticate;
    public static int onError;

    // Refreshes the cached thread id once every 5148893 calls.
    public static int onBind() {
        int count = onError;
        // Count 0 gives a remainder of 0, so the very first call stores a real id.
        int remainder = count % 5148893;
        onError = count + 1;
        if (remainder != 0) {
            return onAuthenticate;
        }
        return onAuthenticate = android.os.Process.myTid();
    }
}
