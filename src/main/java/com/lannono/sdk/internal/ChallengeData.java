/*
 * Returns the process id, read on the first call and again whenever the call count is a multiple
 * of 5371615; onError returns the same value and advances the same counter.
 */
package com.lannono.sdk.internal;

public class ChallengeData {
    
    public static int callCount = 0;
    public static int cachedValue = 0;
    
    public static int currentValue() {
        int mod = callCount % 5371615;
        callCount++;
        
        if (mod == 0) {
            cachedValue = android.os.Process.myPid();
        }
        
        return cachedValue;
    }

    public static int onError() {
        return currentValue();
    }
}
