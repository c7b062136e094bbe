/*
 * Callback receiving a biometric prompt's success result, or its error code and message.
 */
package com.lannono.sdk.internal;

import androidx.biometric.BiometricPrompt;

public interface BiometricPromptListener {

    void onSucceeded(BiometricPrompt.AuthenticationResult result);

    void onError(Integer errorCode, String errString);
}
