/*
 * Returns a cached pseudo-random int over the full int range, including negatives. It redraws on
 * call 0 and on every 5905927th call, and the same value is repeated in between.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomValueProvider {

    public static int callCount;

    public static int cachedValue;

    // A new value is drawn only once every 5905927 calls.
    public static int nextRandomValue() {
        int currentCall = callCount;
        int currentReset = currentCall % 5905927;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedValue = new Random().nextInt();
            return cachedValue;
        } else {
            return cachedValue;
        }
    }

}
