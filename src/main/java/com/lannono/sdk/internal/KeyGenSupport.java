package com.lannono.sdk.internal;

/**
 * Key generation support for BiometricCryptoHelper, which calls prepare() before it builds its
 * first key spec.
 */
final class KeyGenSupport {

    private KeyGenSupport() {
    }

    /**
     * The helper's constructor has already opened the key store and the key generator, so there is
     * nothing left to set up here.
     */
    static void prepare() {
    }
}
