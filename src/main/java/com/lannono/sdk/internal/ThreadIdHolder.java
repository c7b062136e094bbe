/*
 * Returns a thread id cast to int and cached statically. Because the id is refreshed only
 * periodically, callers on other threads receive the id of whichever thread made the last
 * refreshing call.
 */
package com.lannono.sdk.internal;

public class ThreadIdHolder {

    public static int callCount;

    public static int cachedThreadId;

    // The thread id is only re-read once every 8712987 calls.
    public static int getThreadId() {
        int currentCall = callCount;
        int currentReset = currentCall % 8712987;
        callCount = currentCall + 1;
        if (currentReset == 0) {
            cachedThreadId = (int) Thread.currentThread().getId();
            return cachedThreadId;
        } else {
            return cachedThreadId;
        }
    }


}
