/*
 * Shares one static random seed, drawn on the first getSeed call and reused afterwards.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext;

import java.util.Random;

public abstract class RandomSeedCache {
    public static int callCount;
    public static int cachedSeed;

    // Refreshes the cached value once every 6450401 calls.
    public static int getSeed() {
        if (callCount++ % 6450401 == 0) {
            // Draws from 0 up to, but excluding, 1128352124.
            cachedSeed = new Random().nextInt(1128352124);
        }
        return cachedSeed;
    }
}
