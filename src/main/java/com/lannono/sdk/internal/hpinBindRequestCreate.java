package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the time since boot in milliseconds. */
public final class hpinBindRequestCreate {

    private hpinBindRequestCreate() {
    }

    public static int onCancel() {
        return (int) android.os.SystemClock.elapsedRealtime();
    }
}
