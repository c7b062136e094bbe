/*
 * Returns a cached random int in [0, 660657200), drawing a new one on the first call and every
 * 9816502nd after.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomSeedSource {

    public static int callCount;
    public static int cachedSeed;

    public static int nextSeed() {
        if ((callCount++ % 9816502) == 0) {
            return cachedSeed = new Random().nextInt(660657200);
        }
        return cachedSeed;
    }
}
