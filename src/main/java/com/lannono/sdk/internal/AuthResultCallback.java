package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Receives the result that a requirement handler (InterventionHandler) builds once the user has answered.
 */
public interface AuthResultCallback {
    void onResult(@NonNull AuthMechanismMode result);
}
