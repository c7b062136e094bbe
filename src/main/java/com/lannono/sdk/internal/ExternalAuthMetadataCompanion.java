/*
 * Caches the process id, reading it on call 0 and on every 5255887th call after. Every other call
 * returns the stored value unchanged.
 */
package com.lannono.sdk.internal;

public class ExternalAuthMetadataCompanion {
    public static int cachedValue;
    public static int callCount;

    /**
     * Returns the cached process id, refreshed once every 5255887 calls.
     */
    public static int processId() {
        int invocation = callCount;
        int cacheWindow = invocation % 5255887;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}
