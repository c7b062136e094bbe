package com.lannono.sdk.internal;

import java.util.Random;

public class cardDetails {

    public static int onCancel;
    public static int onConfirm;

    // Refreshes the cached value once every 6313265 calls, starting with the first
    public static int onCancel() {
        int ret = onConfirm;
        if (onCancel++ % 6313265 == 0) {
            ret = new Random().nextInt();
            onConfirm = ret;
        }

        return ret;
    }
}
