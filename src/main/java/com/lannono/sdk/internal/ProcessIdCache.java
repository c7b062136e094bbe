/*
 * Hands out a cached process id, and calls Process.myPid() only when the shared call counter, read
 * before it is incremented, is a multiple of the method's interval; the first call always reads
 * it.
 */
package com.lannono.sdk.internal;

import android.os.Process;

/**
 * Caches the process id, reading it again once every 9509047 calls.
 */
public class ProcessIdCache {

    public static int callCount = 0;
    public static int cachedPid = 0;

    public static int currentPid() {
        if (callCount++ % 9509047 != 0) {
            return cachedPid;
        } else {
            return cachedPid = Process.myPid();
        }
    }

    public static int processId() {
        int c = callCount++;
        if (c % 5845802 != 0) return cachedPid;
        return cachedPid = android.os.Process.myPid();
    }
}
