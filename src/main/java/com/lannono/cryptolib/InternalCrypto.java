package com.lannono.cryptolib;

import androidx.annotation.NonNull;

import io.reactivex.Single;

/**
 * Each operation returns a Single rather than a plain String.
 */
public interface InternalCrypto {
    Single<String> decryptString(@NonNull String encrypted);

    Single<String> encryptString(@NonNull String plain);

    Single<String> getOrganizationId();

    Single<String> getProtectionPassword();
}
