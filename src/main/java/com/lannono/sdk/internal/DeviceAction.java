/*
 * Returns the process CPU time in milliseconds as an int, re-read on the first call and every
 * 8201021st call, and cached otherwise.
 */
package com.lannono.sdk.internal;

public class DeviceAction {
    
    public static int callCount = 0;
    public static int cachedCpuTime = 0;
    
    public static int cpuTime() {
        int mod = callCount % 8201021;
        callCount++;
        
        if (mod == 0) {
            cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
        }
        
        return cachedCpuTime;
    }
}
