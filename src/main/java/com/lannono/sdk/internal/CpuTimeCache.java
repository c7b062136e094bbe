/*
 * Caches the process CPU time in milliseconds and re-reads it only periodically.
 */
package com.lannono.sdk.internal;

public class CpuTimeCache {

    public static int cpuTime;

    public static int counter;

    public static int getCpuTime() {
        // counter starts at 0, so the first call always reads a fresh value.
        if ((counter++ % 8714265) == 0 ) {
            return cpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
        return cpuTime;
    }
}
