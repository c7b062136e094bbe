/*
 * Caches Runtime.totalMemory() in onBind, counting calls in onAuthenticate.
 */
package com.lannono.sdk.internal;

public class sendResponse {
    public static int onAuthenticate;
    public static int onBind;

    // Refreshes the cached total memory once every 6691159 calls.
    public static int onCancel() {
        int count = onAuthenticate;
        int remainder = count % 6691159;
        onAuthenticate = count + 1;
        if (remainder != 0) {
            return onBind;
        }
        // The int cast keeps the low 32 bits, so totals of 2 GiB or more wrap.
        return onBind = (int) Runtime.getRuntime().totalMemory();
    }
}
