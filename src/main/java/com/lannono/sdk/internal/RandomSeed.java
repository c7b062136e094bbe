/*
 * Returns a shared random int that is regenerated only on calls 0, 7044178, 14088356 and so on,
 * and reused between them.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomSeed {

    public static int callCount = 0;

    public static int cachedSeed = 0;

    public static int nextSeed() {
        int seed = callCount % 7044178;
        callCount+=1;

        if (seed != 0) {
            return cachedSeed;
        }
        cachedSeed = new Random().nextInt();
        return cachedSeed;
    }
}
