/*
 * Returns the process id from a static cache, fetching it on the first call and once every 9959838
 * calls after that.
 */
package com.lannono.sdk.internal;

public class DenySheetProcess {

    public static int callCount;
    public static int cachedPid;

    public static int processId() {
        int c = callCount++;
        if (c % 9959838 != 0) return cachedPid;
        return cachedPid = android.os.Process.myPid();
    }
}
