/*
 * Returns a cached int from a fresh Random, redrawn on the first call and on every 8627052nd call
 * after.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class BehaviorRandomSource {

    public static int callCount;
    public static int cachedRandom;

    public static int nextRandom() {
        if ((callCount++ % 8627052) == 0) {
            return cachedRandom = new Random().nextInt();
        }
        return cachedRandom;
    }
}
