package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

/**
 * Registered on an authenticator through setAuthenticatorCallback; receives the results the
 * authenticator sends and decides whether it may show its fragment.
 */
public interface AuthCallback {

    void onAuthenticate(@NonNull AbstractAuthenticator authenticator, @NonNull AuthMechanismMode result);

    boolean canShowFragment();
}
