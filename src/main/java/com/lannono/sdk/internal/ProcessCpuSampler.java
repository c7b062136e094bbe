/*
 * Caches the process's elapsed CPU time as an int, re-reading it on the first call and then once
 * every 5049535 calls.
 */
package com.lannono.sdk.internal;

public class ProcessCpuSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            cpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
        return cpuTime;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 5049535;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int cpuTime;
}
