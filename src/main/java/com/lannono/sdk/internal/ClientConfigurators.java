package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * Creates the configurator for an OkHttpClient builder.
 */
final class ClientConfigurators {

    private ClientConfigurators() {
    }

    @NonNull
    static ClientConfigurator forBuilder(@NonNull OkHttpClient.Builder builder) {
        return new ClientConfigurator(builder);
    }
}
