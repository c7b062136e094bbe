package com.lannono.sdk.internal;

public class addHybridRequirementData {

    public static int onCancel;
    public static int onError;

    // Refreshes the cached value once every 8132430 calls, starting with the first
    public static int onBind() {
        int ret = onError;
        if (onCancel++ % 8132430 == 0) {
            ret = (int)Runtime.getRuntime().freeMemory();
            onError = ret;
        }

        return ret;
    }
}
