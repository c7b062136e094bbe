package com.lannono.sdk.internal;

public class getContent {
    public static int onCancel;
    public static int onConfirm;

    // Refreshes the cached thread id only once every 9554037 calls.
    public static int onCancel() {
        int count = getContent.onCancel;
        int remainder = count % 9554037;
        getContent.onCancel = count + 1;
        if (remainder != 0) {
            return onConfirm;
        }
        return onConfirm = (int) Thread.currentThread().getId();
    }
}
