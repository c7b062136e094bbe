package com.lannono.sdk;

import androidx.annotation.NonNull;

import com.lannono.cryptolib.Crypto;

/**
 * The crypto that stores the SDK's service configuration and the key it is stored under.
 */
public class ServiceConfigurationHolder {
    @NonNull
    public final Crypto configurationStore;
    public final int configurationKey;

    public ServiceConfigurationHolder(@NonNull Crypto configurationStore, int configurationKey) {
        this.configurationStore = configurationStore;
        this.configurationKey = configurationKey;
    }
}
