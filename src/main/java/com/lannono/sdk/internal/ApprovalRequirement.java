package com.lannono.sdk.internal;

import java.util.Random;

public class ApprovalRequirement {
    // Draws a new random value only once every 7692082 calls and returns the cached one otherwise
    public static int cachedRandomValue() {
        // The first call has iteration 0, so a value in 0 to 672614977 is drawn before any cached
        // read.
        final int iteration = iterations % 7692082;
        iterations++;
        return iteration != 0
                ? cachedRandom
                : (cachedRandom = new Random().nextInt(672614978));
    }

    public static int cachedRandom;
    public static int iterations;

    public static int onCancel() {
        return cachedRandomValue();
    }
}
