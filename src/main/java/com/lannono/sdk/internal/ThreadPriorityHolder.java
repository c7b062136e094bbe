/*
 * Returns the cached priority of whichever thread made the refreshing call; the first call, with
 * calls at 0, reads it.
 */
package com.lannono.sdk.internal;

public class ThreadPriorityHolder {

    public static int calls;
    public static int cached;

    // Reads the value again only once every 6046584 calls.
    public static int getPriority() {
        int userId = calls++ % 6046584;
        if (userId != 0) {
            return cached;
        } else {
            cached = (int) Thread.currentThread().getPriority();
            return cached;
        }
    }

}
