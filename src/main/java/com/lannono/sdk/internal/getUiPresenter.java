package com.lannono.sdk.internal;

public class getUiPresenter {

    public static int onBind;

    public static int onConfirm;

    // Refreshes the cached thread count only once every 5862530 calls.
    public static int onConfirm() {
        return onConfirm++ % 5862530 != 0 ? onBind : (onBind = Thread.activeCount());
    }
}
