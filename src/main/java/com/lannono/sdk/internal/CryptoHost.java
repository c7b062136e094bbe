package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.cryptolib.Crypto;

/**
 * Holds the crypto instance that BehaviorTrackingEditText sets the user id on and clears.
 */
public class CryptoHost {
    @NonNull
    public final Crypto crypto;

    public CryptoHost(@NonNull Crypto crypto) {
        this.crypto = crypto;
    }
}
