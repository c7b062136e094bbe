/*
 * Checked IOException subtype that carries only a message, plus a static helper returning the
 * current thread's id, truncated to int and re-read only on every 9225766th call.
 */
package com.lannono.sdk.internal;

import java.io.IOException;

public final class CollectionDetailsUserInfo extends IOException {
    
    public static int callCount = 0;
    public static int cachedId = 0;
    
    public static int threadId() {
        int mod = callCount % 9225766;
        callCount++;
        
        if (mod == 0) {
            cachedId = (int) Thread.currentThread().getId();
        }
        
        return cachedId;
    }

    public CollectionDetailsUserInfo(String message) {
        super(message);
    }
}
