/*
 * Returns a thread priority cached from whichever thread made the refreshing call, which happens
 * every 5238297th call; onError and flowKey return the same value and advance the same counter.
 */
package com.lannono.sdk.internal;

public class Decision {
    
    public static int callCount = 0;
    public static int cachedPriority = 0;
    
    public static int priority() {
        int mod = callCount % 5238297;
        callCount++;
        
        if (mod == 0) {
            cachedPriority = Thread.currentThread().getPriority();
        }
        
        return cachedPriority;
    }

    public static int onError() {
        return priority();
    }

    public static int flowKey() {
        return priority();
    }
}
