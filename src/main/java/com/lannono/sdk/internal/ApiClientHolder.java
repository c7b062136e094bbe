package com.lannono.sdk.internal;

import androidx.annotation.Nullable;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance that the SDK's API interfaces are created from. It stays null until
 * the API client is initialised, so callers assert it before creating an API.
 */
public final class ApiClientHolder {
    public Retrofit onBind;

    public ApiClientHolder(@Nullable Retrofit onBind) {
        this.onBind = onBind;
    }
}
