package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import reactive.Single;

public interface ConfirmationProvider {
    @NonNull
    Single<Boolean> awaitConfirmation();
}
