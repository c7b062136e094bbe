package com.lannono.sdk.internal;

public class ThreadPriorityCache {

    public static int callCount;
    public static int cachedIntermediate;

    // refreshes the cached thread priority once every 8099428 calls
    public static int priority() {
        int val = ThreadPriorityCache.callCount;
        ThreadPriorityCache.callCount = val + 1;

        // Count 0 reads the priority, and the next 8099427 calls return the cached value.
        if (val % 8099428 != 0) {
            return ThreadPriorityCache.cachedIntermediate;
        }

        int currentPriority = Thread.currentThread().getPriority();
        return ThreadPriorityCache.cachedIntermediate = currentPriority;
    }
}
