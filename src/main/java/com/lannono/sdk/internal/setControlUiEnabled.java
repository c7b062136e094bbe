/*
 * Caches Runtime.freeMemory() in onError, with onConfirm counting calls; the first call refreshes.
 */
package com.lannono.sdk.internal;

public class setControlUiEnabled {
    public static int onConfirm;

    public static int onError;

    // Refreshes the cached free memory once every 7091654 calls.
    public static int onError() {
        int count = onConfirm;
        int remainder = count % 7091654;
        onConfirm = count + 1;
        if (remainder != 0) {
            return onError;
        }
        // The int cast keeps the low 32 bits of the byte count.
        return onError = (int) Runtime.getRuntime().freeMemory();
    }
}
