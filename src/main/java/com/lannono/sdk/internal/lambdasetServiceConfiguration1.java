package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the processor count. */
public final class lambdasetServiceConfiguration1 {

    private lambdasetServiceConfiguration1() {
    }

    public static int onCancel() {
        return Runtime.getRuntime().availableProcessors();
    }
}
