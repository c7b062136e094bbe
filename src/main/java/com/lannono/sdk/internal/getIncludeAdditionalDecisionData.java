/*
 * Keeps a static call counter and a cached Process.myTid() value; between refreshes every caller
 * gets the id of the thread that last refreshed.
 */
package com.lannono.sdk.internal;

import android.os.Process;

public class getIncludeAdditionalDecisionData {
    public static int onAuthenticate;
    public static int onCancel;

    // Returns the cached thread id, refreshed once every 5083852 calls.
    public static int onConfirm() {
        int i = onAuthenticate;
        int i2 = i % 5083852;
        onAuthenticate = i + 1;
        if (i2 != 0) {
            return onCancel;
        } else {
            onCancel = Process.myTid();
            return onCancel;
        }
    }
}
