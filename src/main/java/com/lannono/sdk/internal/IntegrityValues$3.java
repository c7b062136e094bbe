package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the free heap in bytes. */
public final class IntegrityValues$3 {

    private IntegrityValues$3() {
    }

    public static int onConfirm() {
        return (int) Runtime.getRuntime().freeMemory();
    }
}
