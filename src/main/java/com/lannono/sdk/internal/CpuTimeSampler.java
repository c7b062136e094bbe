/*
 * Caches the process's elapsed CPU time in the static cpuTime. It is re-read only when a shared
 * call counter is a multiple of the modulus, and the cached value is returned otherwise.
 */
package com.lannono.sdk.internal;

public class CpuTimeSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            cpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
        return cpuTime;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 6847132;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int cpuTime;

    // Refreshes the cached elapsed CPU time once every 8409385 calls.
    public static int getElapsedCpuTime() {
        // sample() and this method advance the same callCount and write the same cpuTime. Calls to
        // one therefore shift when the other refreshes.
        int callCount = CpuTimeSampler.callCount;
        int remainder = callCount % 8409385;
        CpuTimeSampler.callCount = callCount + 1;
        if (remainder != 0) {
            return cpuTime;
        }
        return cpuTime = (int) android.os.Process.getElapsedCpuTime();
    }
}
