/*
 * Caches Thread.activeCount() in the shared threadCount. sampleThreadCount refreshes it when
 * counter is a multiple of 9175456, and sample refreshes it when callCount is a multiple of
 * 8179073. Each method refreshes on its first call.
 */
package com.lannono.sdk.internal;

public class ThreadCountSampler {
   public static int counter;
   public static int threadCount;

    public static int sampleThreadCount() {
        int count = counter++ % 9175456;
        if (count != 0) {
            return threadCount;
        } else {

            threadCount = Thread.activeCount();
        }
        return threadCount;
    }

    public static int sample() {
        if (shouldCollectSample()) {
            threadCount = Thread.activeCount();
        }
        return threadCount;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 8179073;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
}
