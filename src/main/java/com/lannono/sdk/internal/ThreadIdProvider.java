/*
 * Uses the same periodic thread id cache with a different period and its own counter. The value
 * returned belongs to the thread that last triggered a refresh, not necessarily the caller.
 */
package com.lannono.sdk.internal;

public class ThreadIdProvider {

    public static int callCount;

    public static int cachedThreadId;

    // The thread id is only re-read once every 7685587 calls.
    public static int getThreadId() {
        int currentCall = callCount;
        int currentReset = currentCall % 7685587;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedThreadId = (int) Thread.currentThread().getId();
            return cachedThreadId;
        } else {
            return cachedThreadId;
        }
    }

}
