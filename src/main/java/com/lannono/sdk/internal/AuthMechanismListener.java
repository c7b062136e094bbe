package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Interface used to send the auth mechanism mode events
 */
public interface AuthMechanismListener {

    /**
     * Receives the new mode, which is declared non-null.
     */
    void onModeChanged(@NonNull final AuthMechanismMode mode);

}
