/*
 * Returns a thread id cached in static fields. It re-reads the current thread's id only when the
 * count before incrementing is a multiple of 7758635, as on the first call.
 */
package com.lannono.arocontroller.model.policy.authentication;

public class ThreadIdCounter {
    public static int counter = 0;
    public static int threadId;

    public static int getThreadId() {
        // refresh the cached thread id only periodically
        int oldCounter = counter;
        counter += 1;
        if (oldCounter % 7758635 == 0) {
            threadId = (int) Thread.currentThread().getId();
        }

        return threadId;
    }
}
