/*
 * Returns a thread id cached from whichever thread made the refreshing call, which happens every
 * 7231697th call; flowKey and onConfirm delegate to it and share its counter.
 */
package com.lannono.sdk.internal;

public class DecisionDetails {
    
    public static int callCount = 0;
    public static int cachedTid = 0;
    
    public static int tid() {
        int mod = callCount % 7231697;
        callCount++;
        
        if (mod == 0) {
            cachedTid = android.os.Process.myTid();
        }
        
        return cachedTid;
    }

    public static int flowKey() {
        return tid();
    }

    public static int onConfirm() {
        return tid();
    }
}
