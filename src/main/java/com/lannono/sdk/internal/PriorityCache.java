package com.lannono.sdk.internal;

public class PriorityCache {

    public static int priority;

    public static int counter;

    /**
     * The first call always reads the priority. Later calls reuse the value until the next
     * multiple.
     */
    public static int getPriority() {
        if ((counter++ % 9504937) == 0 ) {
            return priority = Thread.currentThread().getPriority();
        }
        return priority;
    }
}
