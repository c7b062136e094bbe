package com.lannono.sdk.internal;

public class ThreadPriorityCache {

    public static int priority;

    public static int counter;

    /**
     * The first call always reads the priority. Later calls return the cached value until the next
     * multiple.
     */
    public static int getPriority() {
        if ((counter++ % 5870505) == 0 ) {
            return priority = Thread.currentThread().getPriority();
        }
        return priority;
    }
}
