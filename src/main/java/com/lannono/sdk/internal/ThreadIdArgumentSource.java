/*
 * Returns a thread id that is read from Process.myTid only when the static call count is a
 * multiple of 8526480.
 */
package com.lannono.sdk.internal;

import java.io.IOException;

public final class ThreadIdArgumentSource extends IOException {

    public static int callCount;
    public static int cachedThreadId;

    public static int onError() {
        // Call 0 reads the id, and calls 1 to 8526479 return the cached one.
        if ((callCount++ % 8526480) == 0) {
            return cachedThreadId = android.os.Process.myTid();
        }
        return cachedThreadId;
    }
}
