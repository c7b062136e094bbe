/*
 * Serves the process's elapsed CPU time, narrowed to int, from a static cache. The counter starts
 * at 0, so the first call reads the real value.
 */
package com.lannono.sdk.internal;

public class CpuTimeCounter {

    public static int callCount;

    public static int cachedTime;

    // Refreshes the cached elapsed CPU time once every 7932633 calls.
    public static int nextCpuTime() {
        int current = callCount;
        int remainder = current % 7932633;
        callCount = current + 1;
        if (remainder != 0)
            return cachedTime;
        int time = (int) android.os.Process.getElapsedCpuTime();
        cachedTime = time;
        return cachedTime;
    }
}
