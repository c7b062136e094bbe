package com.lannono.sdk.internal;

public class ThreadPriorityCache {

    public static int cached;
    public static int calls;

    // Reads the value again only once every 9375457 calls.
    public static int getThreadPriority() {
        int userId = calls++ % 9375457;
        if (userId != 0) {
            return cached;
        } else {
            // This caches the priority of whichever thread makes the refreshing call, not the
            // current caller's.
            cached = (int) Thread.currentThread().getPriority();
            return cached;
        }
    }

}
