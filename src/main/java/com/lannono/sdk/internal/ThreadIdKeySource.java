package com.lannono.sdk.internal;

/**
 * The current thread id as an Int key, refreshed once every {@code period} calls. The seed and key
 * sources that CallsignRxSdkImpl and CallsignSdkFactory hand to their key-mixing dispatchers each
 * hold one.
 */
public final class ThreadIdKeySource {
    private final int period;
    private int callCount;
    private int cachedValue;

    public ThreadIdKeySource(int period) {
        this.period = period;
    }

    public int next() {
        int invocation = callCount;
        callCount = invocation + 1;
        if (invocation % period != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }
}
