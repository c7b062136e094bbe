/*
 * Caches the current Java thread's id, truncated to int, and refreshes it on the first call and
 * every 5073914th after.
 */
package com.lannono.sdk.internal;

public class CurrentThreadIdReader {

    public static int callCount;
    public static int cachedThreadId;

    public static int threadId() {
        if ((callCount++ % 5073914) == 0) {
            return cachedThreadId = (int) Thread.currentThread().getId();
        }
        return cachedThreadId;
    }
}
