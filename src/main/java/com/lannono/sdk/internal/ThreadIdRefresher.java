/*
 * Caches the Linux thread id of the caller as an int, refreshed on the first call and every
 * 9084419th.
 */
package com.lannono.sdk.internal;

public class ThreadIdRefresher {

    public static int callCount;
    public static int cachedThreadId;

    public static int threadId() {
        if ((callCount++ % 9084419) == 0) {
            return cachedThreadId = android.os.Process.myTid();
        }
        return cachedThreadId;
    }
}
