/*
 * Keeps a static call counter and a cached Random.nextInt() value; the first call, with the
 * counter at 0, draws the first value.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class getLatency {
    public static int onError;
    public static int onConfirm;

    // Returns a cached random value, refreshed once every 6888594 calls.
    public static int onBind() {
        int i = onError;
        int i2 = i % 6888594;
        onError = i + 1;
        if (i2 != 0) {
            return onConfirm;
        } else {
            // Unbounded nextInt(), so the cached value may be negative.
            onConfirm = new Random().nextInt();
            return onConfirm;
        }
    }
}
