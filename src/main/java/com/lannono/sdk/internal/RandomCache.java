/*
 * Holds one random int in [0, 330111148), drawn from a new Random on the first call and then on
 * each 5141333th call.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomCache {

    public static int cached;
    public static int calls;

    // Draws a new value only once every 5141333 calls.
    public static int getRandomValue() {
        int userId = calls++ % 5141333;
        if (userId != 0) {
            return cached;
        } else {
            cached = new Random().nextInt(330111148);
            return cached;
        }
    }

}
