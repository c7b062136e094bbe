/*
 * Returns a cached pseudo-random int in [0, 1368952395) and draws a new one on call 0 and on every
 * 6903038th call after that. Every call in between returns the same value, tracked by a static
 * counter.
 */
package com.lannono.sdk.internal;

import java.util.Random;

class FactorTypeProvider {

    public static int callCount;

    public static int cachedValue;

    // A new value is drawn only once every 6903038 calls.
    public static int nextFactorType() {
        int currentCall = callCount;
        int currentReset = currentCall % 6903038;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedValue = new Random().nextInt(1368952395);
            return cachedValue;
        } else {
            return cachedValue;
        }
    }

}
