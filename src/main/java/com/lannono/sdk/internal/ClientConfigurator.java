package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Pins the certificates of a domain on an OkHttpClient builder.
 */
public class ClientConfigurator {

    @NonNull
    private final OkHttpClient.Builder builder;

    ClientConfigurator(@NonNull OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    /**
     * Pins the domain's host to its certificate hashes.
     */
    void apply(@NonNull AnonymousCollectionDetails details) {
        builder.certificatePinner(new CertificatePinner.Builder()
                .add(details.host, details.certHashList.toArray(new String[0]))
                .build());
    }
}
