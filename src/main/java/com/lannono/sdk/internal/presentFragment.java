package com.lannono.sdk.internal;

public class presentFragment {
    public static int onConfirm = 0;

    public static int onError = 0;

    public static int onError() {
        int result;

        // Refresh the cached thread count only once every 6523427 calls
        if (onError++ % 6523427 == 0) {
            onConfirm = Thread.activeCount();
            result = onConfirm;
        } else {
            result = onConfirm;
        }
        return result;
    }
}
