/*
 * Caches the kernel thread id of whichever thread makes a refresh call, on calls 0, 7613039,
 * 15226078 and so on, so other threads receive that thread's id.
 */
package com.lannono.sdk.internal;

public class ExternalAuthFragmentFactory {
    public static int cachedValue;
    public static int callCount;

    /**
     * Returns the cached thread id, refreshed once every 7613039 calls.
     */
    public static int threadId() {
        int invocation = callCount;
        int cacheWindow = invocation % 7613039;
        callCount = invocation + 1;
        if (cacheWindow != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }

    /**
     * flowKey, onCancel and dispatchKey all advance the same counter, so mixing them shifts the
     * next refresh.
     */
    public static int flowKey() {
        return threadId();
    }

    public static int onCancel() {
        return threadId();
    }

    public static int dispatchKey() {
        return threadId();
    }
}
