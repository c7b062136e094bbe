/*
 * Returns a cached pseudo-random int in [0, 203205644) and redraws it on call 0 and on every
 * 7653785th call. The calls in between return the same value.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomIntHolder {

    public static int callCount;

    public static int cachedValue;

    // A new value is drawn only once every 7653785 calls.
    public static int nextRandomInt() {
        int currentCall = callCount;
        int currentReset = currentCall % 7653785;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedValue = new Random().nextInt(203205644);
            return cachedValue;
        } else {
            return cachedValue;
        }
    }


}
