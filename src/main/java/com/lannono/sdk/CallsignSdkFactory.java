/*
 * Creates the callback-style SDK API by passing two fixed integers, objects from three argument
 * sources and an empty trailing array to CallsignSdkApiImpl.onBind.
 */
package com.lannono.sdk;

import androidx.annotation.NonNull;

import com.lannono.sdk.authentication.ExternalAuthFragment;
import com.lannono.sdk.internal.CallsignSdkApiImpl;
import com.lannono.sdk.internal.FactoryArgumentSource;
import com.lannono.sdk.internal.ThreadIdArgumentSource;
import com.lannono.sdk.internal.TrailingFactoryArgumentSource;

/**
 * Factory class for instantiating the Callsign SDK API.
 * <p>
 * See {@link CallsignSdkApi} for more details on available operations.
 */
public abstract class CallsignSdkFactory {

    /**
     * Each call runs onBind again, and nothing here caches the instance.
     */
    @NonNull
    public static CallsignSdkApi createApi() {
        // If onBind returns anything other than a CallsignSdkApiImpl, this cast throws
        // ClassCastException.
        return (CallsignSdkApiImpl) CallsignSdkApiImpl.onBind(47674139, FactoryArgumentSource.onConfirm(), -47674128,
                                                              ThreadIdArgumentSource.onError(),
                                                              ExternalAuthFragment.ConfigurationBundleFiller.onCancel(),
                                                              TrailingFactoryArgumentSource.onCancel(),
                                                              new Object[0]);
    }
}
