package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.cryptolib.Crypto;

/**
 * The crypto that holds the service configuration and the key it is stored under.
 */
public final class ConfigurationStore {
    @NonNull
    public final Crypto configProvider;
    public final int configKey;

    public ConfigurationStore(@NonNull Crypto configProvider, int configKey) {
        this.configProvider = configProvider;
        this.configKey = configKey;
    }
}
