/*
 * Returns the process id, read on the first call and again on every 7572043rd call, and cached in
 * between.
 */
package com.lannono.sdk.internal;

public class DecisionType {
    
    public static int callCount = 0;
    public static int cachedPid = 0;
    
    public static int pid() {
        int mod = callCount % 7572043;
        callCount++;
        
        if (mod == 0) {
            cachedPid = android.os.Process.myPid();
        }
        
        return cachedPid;
    }
}
