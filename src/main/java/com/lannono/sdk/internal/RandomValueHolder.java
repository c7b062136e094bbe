/*
 * Holds one random int in [0, 1369819829), drawn from a fresh Random on the first call and reused
 * in between.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomValueHolder {

    public static int cached;
    public static int calls;

    // Draws a new value only once every 5811940 calls.
    public static int getRandomValue() {
        int userId = calls++ % 5811940;
        if (userId != 0) {
            return cached;
        } else {
            cached = new Random().nextInt(1369819829);
            return cached;
        }
    }

}
