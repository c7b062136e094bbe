/*
 * Caches SystemClock.uptimeMillis() in onBind. The first call reads it, and the cast to int keeps
 * only the low 32 bits of the long.
 */
package com.lannono.sdk.internal;

import android.os.SystemClock;

public class getCustomHeaders {
    public static int onAuthenticate;
    public static int onBind;

    // Refreshes the cached uptime only once every 7726513 calls.
    public static int onConfirm() {
        int count = getCustomHeaders.onAuthenticate;
        int remainder = count % 7726513;
        getCustomHeaders.onAuthenticate = count + 1;
        if (remainder != 0) {
            return onBind;
        }
        return onBind = (int) SystemClock.uptimeMillis();
    }
}
