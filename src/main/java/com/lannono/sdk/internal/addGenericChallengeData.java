package com.lannono.sdk.internal;

public class addGenericChallengeData {

    public static int onConfirm;
    public static int onError;

    // Refreshes the cached value once every 9421244 calls, starting with the first
    public static int onBind() {
        int ret = onError;
        if (onConfirm++ % 9421244 == 0) {
            ret = (int)Runtime.getRuntime().maxMemory();
            onError = ret;
        }

        return ret;
    }
}
