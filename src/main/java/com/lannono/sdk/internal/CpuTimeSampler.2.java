package com.lannono.sdk.internal;

public class CpuTimeSampler {
    public static int cpuTime;
    public static int callCount;

    // Refreshes the cached elapsed CPU time once every 8409385 calls.
    public static int getElapsedCpuTime() {
        int callCount = CpuTimeSampler.callCount;
        int remainder = callCount % 8409385;
        CpuTimeSampler.callCount = callCount + 1;
        if (remainder != 0) {
            return cpuTime;
        }
        return cpuTime = (int) android.os.Process.getElapsedCpuTime();
    }
}
