/*
 * A clearStrategies subclass built from an OkHttpClient.Builder. It supplies a new getSensors as
 * its X509TrustManager and ignores what onConfirm receives.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class getCustomAttributes extends clearStrategies {
    public getCustomAttributes(@NonNull OkHttpClient.Builder builder) {
        super(builder);
    }

    @Override
    @NonNull
    final X509TrustManager onBind() {
        return new getSensors();
    }

    @Override
    final void onConfirm(@NonNull AnonymousCollectionDetails anonymousCollectionDetails) {
    }
}
