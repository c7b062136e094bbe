/*
 * Caches the current process id, reading it on the first call and again once every 6684529 calls.
 */
package com.lannono.sdk.internal;

public class ProcessIdSampler {

    public static int sample() {
        if (shouldCollectSample()) {
            pid = android.os.Process.myPid();
        }
        return pid;
    }

    private static boolean shouldCollectSample() {
        int sample = callCount % 6684529;
        callCount++;
        return sample == 0;
    }

    public static int callCount;
    public static int pid;
}
