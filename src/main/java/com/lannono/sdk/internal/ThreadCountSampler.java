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

}
