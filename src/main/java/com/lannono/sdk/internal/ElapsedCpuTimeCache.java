/*
 * Caches the process's elapsed CPU time in milliseconds as an int, refreshed on the first call and
 * every 8873418th.
 */
package com.lannono.sdk.internal;

public class ElapsedCpuTimeCache {

    public static int cachedCpuTime;
    public static int callCount;

    public static int elapsedCpuTime() {
        if ((callCount++ % 8873418) == 0) {
            return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
        return cachedCpuTime;
    }
}
