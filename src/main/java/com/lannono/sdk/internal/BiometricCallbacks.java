package com.lannono.sdk.internal;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.MutableLiveData;

public interface BiometricCallbacks {

    /**
     * FingerprintAuthenticator may call these during availability checks as well as during prompts.
     */
    interface Listener {
        /**
         * Indicates that the key has changed.
         */
        void onBiometricChanged();

        /**
         * Indicates that a failure occurred.
         */
        void onBiometricFailure();

        /**
         * Indicates that a success occurred.
         */
        void onBiometricSuccess();

        /**
         * Indicates that the user canceled the fingerprint dialog.
         */
        void onBiometricCancel();
    }

    interface Reserved {

    }

    void setListener(Listener listener);
    void onAuthenticationError(Integer errorCode, String errorString);
    void onAuthenticationSucceeded();
    BiometricPrompt.CryptoObject createCryptoObject();
    /**
     * Interface fields are implicitly public static final, so this one instance, starting false,
     * is shared by every implementation.
     */
    static MutableLiveData<Boolean> state = new MutableLiveData<>(false);

}
