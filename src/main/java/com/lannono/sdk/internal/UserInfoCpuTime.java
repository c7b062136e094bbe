/*
 * Caches the process's elapsed CPU time in static fields, re-reading it only periodically.
 */
package com.lannono.sdk.internal;

final class UserInfoCpuTime {
    public static int cpuTime;
    public static int callCount;

    // Refreshes the cached CPU time once every 7520838 calls.
    public static int getCpuTime() {
        int count = UserInfoCpuTime.callCount;
        // Computed before incrementing, so the first call (count 0) reads the real CPU time.
        int remainder = count % 7520838;
        UserInfoCpuTime.callCount = count + 1;
        if (remainder != 0) {
            return cpuTime;
        }
        return cpuTime = (int) android.os.Process.getElapsedCpuTime();
    }
}
