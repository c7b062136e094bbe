package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okio.ByteString;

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
     * Pins the domain's host to its certificate hashes (SHA-256 in hex, as Configuration checks
     * them), given to OkHttp as "sha256/" plus the base64 of the hash.
     */
    void apply(@NonNull AnonymousCollectionDetails details) {
        CertificatePinner.Builder pinner = new CertificatePinner.Builder();
        for (String hash : details.certHashList) {
            pinner.add(details.host, "sha256/" + ByteString.decodeHex(hash).base64());
        }
        builder.certificatePinner(pinner.build());
    }
}
