package com.lannono.sdk.internal;

import android.os.SystemClock;

public class getCryptoObject {
    public static int onAuthenticate;
    public static int onCancel;

    // Refreshes the cached elapsed realtime only once every 6854935 calls.
    public static int onError() {
        // The counter starts at 0, so the first call reads the clock. The long elapsedRealtime
        // value is cast to int, which keeps only its low 32 bits.
        int count = getCryptoObject.onAuthenticate;
        int remainder = count % 6854935;
        getCryptoObject.onAuthenticate = count + 1;
        if (remainder != 0) {
            return onCancel;
        }
        return onCancel = (int) SystemClock.elapsedRealtime();
    }
}
