/*
 * Caches the process id, reading it on calls 0, 6882139, 13764278 and so on. Every other call
 * returns the stored value without asking the system.
 */
package com.lannono.sdk.internal;

public class ExternalAuthFragmentCompanion {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached process id, refreshed once every 6882139 calls.
     */
    public static int processId() {
        int invocation = callCount;
        int cacheWindow = invocation % 6882139;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}
