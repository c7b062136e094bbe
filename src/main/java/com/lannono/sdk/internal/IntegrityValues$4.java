package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the uptime in milliseconds. */
public final class IntegrityValues$4 {

    private IntegrityValues$4() {
    }

    public static int onError() {
        return (int) android.os.SystemClock.uptimeMillis();
    }
}
