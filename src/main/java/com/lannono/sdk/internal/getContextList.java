/*
 * Caches android.os.Process.myUid() in onBind. The counter in onError starts at 0, so the first
 * call fills the cache and later calls reuse it.
 */
package com.lannono.sdk.internal;

public class getContextList {
    public static int onBind;
    public static int onError;

    // Refreshes the cached uid only once every 8514766 calls.
    public static int onCancel() {
        int count = getContextList.onError;
        int remainder = count % 8514766;
        getContextList.onError = count + 1;
        if (remainder != 0) {
            return onBind;
        }
        return onBind = android.os.Process.myUid();
    }
}
