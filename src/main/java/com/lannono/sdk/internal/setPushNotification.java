/*
 * Extends processKeyExchange1Response and forwards its six collaborators unchanged to the
 * superclass constructor. It adds four public Single<Boolean> values, each built per instance by
 * its own factory call. A static counter also limits how often the process id is read.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Single;

public final class setPushNotification extends processKeyExchange1Response {
    public setPushNotification(@NonNull sdkInitRequest secureStorage, @NonNull waitToLoadAsync certificateManager, @NonNull getUserPinLength dataBroker, @NonNull getSerializedConfiguration masterConfigProvider, @NonNull isInitializationComplete registrationManager, @NonNull validateServiceDiscoveryConfiguration sdkConfigProvider) {
        super(secureStorage, certificateManager, dataBroker, masterConfigProvider, registrationManager, sdkConfigProvider);
    }
    /**
     * Field initializers run after the superclass constructor returns, so code in that constructor
     * would see these four fields as null.
     */
    public final Single<Boolean> firstFlag = setAuthenticatorCallback.create();
    public final Single<Boolean> secondFlag = sendResult.create();
    public final Single<Boolean> thirdFlag = getDisplayName.create();
    public final Single<Boolean> fourthFlag = getId.create();
    public static int pid;
    public static int callCount;

    // Refreshes the cached process id only once every 6260439 calls.
    public static int nextPid() {
        // The first call (count 0) reads myPid(). Counts 1 to 6260438 return the cached value, and
        // count 6260439 reads it again.
        int count = callCount;
        int remainder = count % 6260439;
        callCount = count + 1;
        if (remainder != 0) {
            return pid;
        }
        return pid = android.os.Process.myPid();
    }
}
