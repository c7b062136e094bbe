/*
 * Reports the selected authentication mechanism and mode, and whether authentication is running.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

public interface AuthListener {
    void onAuthMechanismSelected(@NonNull AuthMechanism mechanism, @NonNull AuthMechanismMode mode);
    boolean isAuthenticating();
}
