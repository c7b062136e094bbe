package com.lannono.sdk.internal;

public class ThreadPriorityCache {

    public static int callCount;
    public static int cachedPriority;

    /**
     * Priority of the thread making call 0, 7680089 and so on; others get that cached value.
     */
    public static int threadPriority() {
        int c = callCount++;
        if (c % 7680089 != 0) return cachedPriority;
        return cachedPriority = Thread.currentThread().getPriority();
    }
}
