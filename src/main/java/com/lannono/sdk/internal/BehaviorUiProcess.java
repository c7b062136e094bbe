/*
 * Returns the process id from a static cache, fetching it from the platform on the first call and
 * once every 8872544 calls after that.
 */
package com.lannono.sdk.internal;

public class BehaviorUiProcess {

    public static int callCount;
    public static int cachedPid;

    public static int processId() {
        int c = callCount++;
        // Call 0 fetches the id, calls 1 to 8872543 return the cached value, and call 8872544
        // fetches it again.
        if (c % 8872544 != 0) return cachedPid;
        return cachedPid = android.os.Process.myPid();
    }
}
