package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the low bits of the monotonic clock. */
public final class createKex1Request$logSendResult {

    private createKex1Request$logSendResult() {
    }

    public static int onError() {
        return (int) System.nanoTime();
    }
}
