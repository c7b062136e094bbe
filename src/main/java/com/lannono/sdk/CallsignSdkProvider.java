package com.lannono.sdk;

import androidx.annotation.NonNull;

// Provides the Rx SDK instance.
public abstract class CallsignSdkProvider {

    /**
     * Creates nothing itself; delegates to CallsignRxSdkImpl.getInstance on every call.
     */
    @NonNull
    public static CallsignRxSdk2 getRxSdk() {
        return CallsignRxSdkImpl.getInstance();
    }
}
