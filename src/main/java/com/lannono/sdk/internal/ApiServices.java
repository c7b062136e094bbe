package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * The API client holder and the behaviour tracker that the devices and transaction context
 * use cases are built with.
 */
public final class ApiServices {
    @NonNull
    public final ApiClientHolder onError;
    @NonNull
    public final BehaviorTrackingEditText onAuthenticate;

    public ApiServices(@NonNull ApiClientHolder onError, @NonNull BehaviorTrackingEditText onAuthenticate) {
        this.onError = onError;
        this.onAuthenticate = onAuthenticate;
    }
}
