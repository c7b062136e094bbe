package com.lannono.sdk.internal;

import com.lannono.sdk.CallsignSdkState;

/**
 * The SDK's status as CallsignRxSdkImpl.isInitialised reads it: onAuthenticate is set once the SDK
 * is initialised, onError is the current state.
 */
public final class SdkStatus {
    public Object onAuthenticate;
    public CallsignSdkState onError = CallsignSdkState.INITIALIZATION_REQUIRED;
}
