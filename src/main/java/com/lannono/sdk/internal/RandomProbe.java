/*
 * Returns a random int from 0 to 1363516627, drawing a new one only when the pre-increment count
 * is a multiple of 9669574.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomProbe {

    public static int cachedRandom;
    public static int callCount;

    public static int nextRandom() {
        int temp = callCount;
        callCount++;
        if (temp % 9669574 != 0) {
            return cachedRandom;
        } else {
            return cachedRandom = new Random().nextInt(1363516628);
        }
    }
}
