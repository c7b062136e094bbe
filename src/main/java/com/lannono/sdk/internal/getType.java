package com.lannono.sdk.internal;

public class getType {

    public static int onAuthenticate;

    public static int onConfirm;

    // Refreshes the cached thread count only once every 6045095 calls.
    public static int onConfirm() {
        return onAuthenticate++ % 6045095 != 0 ? onConfirm : (onConfirm = Thread.activeCount());
    }
}
