package com.lannono.sdk.internal;

import android.content.SharedPreferences;

import com.lannono.sdk.CallsignSdkState;

/**
 * The SDK's state and the preferences it is stored in (null until the SDK is initialised).
 */
public interface SdkStateHolder {
    SharedPreferences getConfiguration();

    SharedPreferences getInitialization();

    CallsignSdkState getState();
}
