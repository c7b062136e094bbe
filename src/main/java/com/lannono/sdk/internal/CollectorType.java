/*
 * Returns a random int, drawn from a new Random on the first call and again on every 6602163rd
 * call, and cached otherwise.
 */
package com.lannono.sdk.internal;

import java.util.Random;

public class CollectorType {
    
    public static int callCount = 0;
    public static int cachedValue = 0;
    
    public static int randomInt() {
        int mod = callCount % 6602163;
        callCount++;
        
        if (mod == 0) {
            cachedValue = new Random().nextInt();
        }
        
        return cachedValue;
    }
}
