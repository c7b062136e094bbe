/*
 * Caches the current thread id in onCancel while onAuthenticate counts calls; the method shares
 * the counter's name.
 */
package com.lannono.sdk.internal;

public class setCustomHeaders {
    public static int onAuthenticate;
    public static int onCancel;

    // Refreshes the cached thread id once every 5996215 calls.
    public static int onAuthenticate() {
        int count = onAuthenticate;
        // Count 0 refreshes, so the first call reads a real id.
        int remainder = count % 5996215;
        onAuthenticate = count + 1;
        if (remainder != 0) {
            return onCancel;
        }
        return onCancel = (int) Thread.currentThread().getId();
    }
}
