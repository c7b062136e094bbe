package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import io.reactivex.Single;

/**
 * The single wait; its Boolean result comes wrapped in Single.
 */
public interface LoadWaiter {

    @NonNull
    Single<Boolean> waitForLoad();
}
