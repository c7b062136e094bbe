package com.lannono.cryptolib;

import androidx.annotation.NonNull;

import result.PendingResult;

/**
 * Each operation returns a PendingResult rather than a plain String.
 */
public interface InternalCrypto {
    PendingResult<String> decryptString(@NonNull String encrypted);

    PendingResult<String> encryptString(@NonNull String plain);

    PendingResult<String> getOrganizationId();

    PendingResult<String> getProtectionPassword();
}
