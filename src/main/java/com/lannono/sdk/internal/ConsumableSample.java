/*
 * Keeps a per-instance consumed flag and a static helper that caches the current thread id. The id
 * is refreshed on the first call and then once every 9437463 calls.
 */
package com.lannono.sdk.internal;

public abstract class ConsumableSample {
    public static int sampleThreadId() {
        if (shouldCollectSample()) {
            // The long thread id is narrowed to int, so large ids lose their high bits.
            threadId = (int) Thread.currentThread().getId();
        }
        return threadId;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 9437463;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int threadId;

    private boolean mIsConsumed;

    public boolean isConsumed() {
        return mIsConsumed;
    }

    public void setConsumed(boolean consumed) {
        mIsConsumed = consumed;
    }
}
