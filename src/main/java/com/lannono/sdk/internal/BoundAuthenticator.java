/*
 * Caches the current thread's priority in public static fields. It rereads the priority when
 * callCount is a multiple of 9791899, including the first call from 0, and otherwise returns the
 * cached value.
 */
package com.lannono.sdk.internal;

public class BoundAuthenticator {


    public static int callCount;
    public static int cachedPriority;

    /**
     * Returns the current thread priority, read again once every 9791899 calls.
     */
    public static int onCancel() {
        int count = callCount;
        int remainder = count % 9791899;
        callCount = count + 1;

        if (remainder == 0) {
            cachedPriority = Thread.currentThread().getPriority();
            return cachedPriority;
        }
        return cachedPriority;
    }
}
