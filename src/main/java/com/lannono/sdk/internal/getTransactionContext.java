package com.lannono.sdk.internal;

import android.os.SystemClock;

public class getTransactionContext {

    public static int onAuthenticate;

    public static int onConfirm;

    // Refreshes the cached value only once every 8432388 calls.
    public static int onCancel() {
        return onConfirm++ % 8432388 != 0 ? onAuthenticate : (onAuthenticate = (int)SystemClock.elapsedRealtime());
    }
}
