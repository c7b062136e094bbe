package com.lannono.sdk.internal;

import android.os.SystemClock;

public class getTransactionChannel {

    public static int onCancel;

    public static int onError;

    // Refreshes the cached value only once every 9861143 calls.
    public static int onBind() {
        return onCancel++ % 9861143 != 0 ? onError : (onError = (int)SystemClock.elapsedRealtime());
    }
}
