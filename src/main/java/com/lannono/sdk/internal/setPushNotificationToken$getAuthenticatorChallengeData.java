package com.lannono.sdk.internal;

/** A noise source of IntegrityCheckHelper's payload arithmetic: the number of live threads. */
public final class setPushNotificationToken$getAuthenticatorChallengeData {

    private setPushNotificationToken$getAuthenticatorChallengeData() {
    }

    public static int onError() {
        return Thread.activeCount();
    }
}
