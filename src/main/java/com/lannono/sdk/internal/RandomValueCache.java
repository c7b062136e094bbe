/*
 * Returns a random int in the range 0 to 1534874721. A new value is drawn on calls 0, 5845894,
 * 11691788 and so on, and the cached value is repeated in between.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomValueCache {

    public static int cachedIntermediate;
    public static int callCount;

    // refreshes the cached random value once every 5845894 calls
    public static int nextRandom() {
        int val = RandomValueCache.callCount;
        RandomValueCache.callCount = val + 1;

        if (val % 5845894 != 0) {
            return RandomValueCache.cachedIntermediate;
        }

        int randomVal = new Random().nextInt(1534875722);
        return RandomValueCache.cachedIntermediate = randomVal;
    }
}
