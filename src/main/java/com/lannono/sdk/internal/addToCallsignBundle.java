package com.lannono.sdk.internal;

public class addToCallsignBundle {

    public static int onConfirm;
    public static int onError;

    // Refreshes the cached value once every 7505522 calls, starting with the first
    public static int onBind() {
        int ret = onConfirm;
        if (onError++ % 7505522 == 0) {
            ret = (int)Runtime.getRuntime().maxMemory();
            onConfirm = ret;
        }

        return ret;
    }
}
