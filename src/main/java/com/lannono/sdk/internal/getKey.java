/*
 * Keeps a static call counter and a cached copy of Runtime.totalMemory(); the first call, with the
 * counter at 0, fills the cache.
 */
package com.lannono.sdk.internal;

public class getKey {
    public static int onBind;
    public static int onAuthenticate;

    // Returns the cached total memory, refreshed once every 8127646 calls.
    public static int onError() {
        int i = onAuthenticate;
        int i2 = i % 8127646;
        onAuthenticate = i + 1;
        if (i2 != 0) {
            return onBind;
        } else {
            // The cast truncates the long byte count to an int.
            onBind = (int) Runtime.getRuntime().totalMemory();
            return onBind;
        }
    }
}
