package com.lannono.sdk.internal;

import java.util.Random;

public class cancelDataCollectionIfPossible {

    public static int onAuthenticate;
    public static int onBind;

    // Refreshes the cached value once every 9564283 calls, starting with the first
    public static int onCancel() {
        int ret = onAuthenticate;
        if (onBind++ % 9564283 == 0) {
            ret = new Random().nextInt(1567027472);
            onAuthenticate = ret;
        }

        return ret;
    }
}
