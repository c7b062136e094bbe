package com.lannono.sdk.internal;

import com.lannono.sdk.activation.Profile;

import io.reactivex.CompletableSource;

/**
 * Updates the stored profile while an account is registered.
 */
public interface ProfileUpdater {
    CompletableSource onError(Profile profile);
}
