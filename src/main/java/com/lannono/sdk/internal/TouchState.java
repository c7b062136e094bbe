/*
 * Holds the down and current coordinates of one touch gesture, both view-relative and raw, which
 * TouchTracker writes. It also carries a throttled CPU-time sampler.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

public final class TouchState {

    public static int cachedCpuTime;
    public static int counter;

    // Reads the elapsed CPU time only on every 9049472nd call and returns the cached value otherwise.
    public static int cpuTime() {
        // The counter starts at 0, so the first call reads the clock, calls 1 to 9049471 reuse
        // that value, and call 9049472 reads again. The long value is narrowed to int.
        final int c = counter++;
        if (c % 9049472 != 0) return cachedCpuTime;
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    /**
     * A value of -1 marks a coordinate with no current gesture value.
     */
    float xDown = -1f;
    public float xDownRaw = -1f;
    float yDown = -1f;
    public float yDownRaw = -1f;
    public float xCurrent = -1f;
    public float xCurrentRaw = -1f;
    float yCurrent = -1f;
    public float yCurrentRaw = -1f;

    @NonNull
    @Override
    public final String toString() {
        return "TouchState{" +
               "xDown=" + xDown +
               ", xDownRaw=" + xDownRaw +
               ", yDown=" + yDown +
               ", yDownRaw=" + yDownRaw +
               ", xCurrent=" + xCurrent +
               ", xCurrentRaw=" + xCurrentRaw +
               ", yCurrent=" + yCurrent +
               ", yCurrentRaw=" + yCurrentRaw +
               '}';
    }
}
