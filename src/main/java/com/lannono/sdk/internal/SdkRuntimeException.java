/*
 * Unchecked exception that carries a message and cause. Its static myUid caches the process uid
 * and refreshes it on the first call and every 8230421st.
 */
package com.lannono.sdk.internal;

public final class SdkRuntimeException extends RuntimeException {

    public static int cachedUid;
    public static int callCount;

    public SdkRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public static int myUid() {
        if ((callCount++ % 8230421) == 0) {
            return cachedUid = android.os.Process.myUid();
        }
        return cachedUid;
    }
}
