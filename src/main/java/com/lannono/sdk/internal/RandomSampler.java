/*
 * Returns a cached random int that is regenerated only on the first call and every 8476233rd call,
 * so values repeat in between.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class RandomSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            randomValue = new Random().nextInt();
        }
        return randomValue;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8476233;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int randomValue;
}
