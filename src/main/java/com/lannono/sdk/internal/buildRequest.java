package com.lannono.sdk.internal;

public class buildRequest {

    public static int onAuthenticate;
    public static int onConfirm;

    // Refreshes the cached value once every 5308199 calls, starting with the first
    public static int onBind() {
        int ret = onAuthenticate;
        if (onConfirm++ % 5308199 == 0) {
            ret = Thread.activeCount();
            onAuthenticate = ret;
        }

        return ret;
    }
}
