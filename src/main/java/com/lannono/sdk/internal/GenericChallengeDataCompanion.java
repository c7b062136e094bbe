/*
 * Caches the CPU time in milliseconds this process has used, narrowed to int. It is read on call 0
 * and on every 7886387th call after.
 */
package com.lannono.sdk.internal;

public class GenericChallengeDataCompanion {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached process CPU time, refreshed once every 7886387 calls.
     */
    public static int cpuTime() {
        int invocation = callCount;
        int cacheWindow = invocation % 7886387;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}
