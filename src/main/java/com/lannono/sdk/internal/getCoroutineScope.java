/*
 * Caches the current thread's id in onBind. The first call fills it, and calls between refreshes
 * return that cached id even on other threads.
 */
package com.lannono.sdk.internal;

public class getCoroutineScope {
    public static int onBind;
    public static int onCancel;

    // Refreshes the cached thread id only once every 9461367 calls.
    public static int onError() {
        int count = getCoroutineScope.onCancel;
        int remainder = count % 9461367;
        getCoroutineScope.onCancel = count + 1;
        if (remainder != 0) {
            return onBind;
        }
        return onBind = (int) Thread.currentThread().getId();
    }
}
