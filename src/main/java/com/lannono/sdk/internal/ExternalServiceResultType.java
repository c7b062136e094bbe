/*
 * Caches the process id, reading it on call 0 and on every 8222828th call after. Every other call
 * returns the stored value unchanged.
 */
package com.lannono.sdk.internal;

public class ExternalServiceResultType {
    public static int callCount;
    public static int cachedValue;

    /**
     * Returns the cached process id, refreshed once every 8222828 calls.
     */
    public static int processId() {
        int invocation = callCount;
        int cacheWindow = invocation % 8222828;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}
