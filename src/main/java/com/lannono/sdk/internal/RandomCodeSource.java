/*
 * Returns a cached random int in [0, 1263811962), drawing a new one on the first call and every
 * 5124130th after.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomCodeSource {

    public static int cachedCode;
    public static int callCount;

    public static int nextCode() {
        if ((callCount++ % 5124130) == 0) {
            return cachedCode = new Random().nextInt(1263811962);
        }
        return cachedCode;
    }
}
