package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the heap size in bytes. */
public final class setPushNotificationToken$writeToParcel {

    private setPushNotificationToken$writeToParcel() {
    }

    public static int onError() {
        return (int) Runtime.getRuntime().totalMemory();
    }
}
