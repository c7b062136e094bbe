package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the calling thread id. */
public final class lambdahbioBindResponseProcess31$onCancel {

    private lambdahbioBindResponseProcess31$onCancel() {
    }

    public static int onAuthenticate() {
        return android.os.Process.myTid();
    }
}
