package com.lannono.sdk.internal;

public class ProcessIdCache {

    public static int callCount;
    public static int cachedPid;

    /**
     * Calls myPid on calls 0, 5845802, 11691604 and so on; otherwise cached.
     */
    public static int processId() {
        int c = callCount++;
        if (c % 5845802 != 0) return cachedPid;
        return cachedPid = android.os.Process.myPid();
    }
}
