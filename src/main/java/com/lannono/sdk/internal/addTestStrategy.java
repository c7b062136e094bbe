/*
 * Picks a clearStrategies implementation for an OkHttp builder from OnSuccessCallback.onBind().
 * Loading the class first calls createBuildFlavor.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.util.DependencyProvider;

import okhttp3.OkHttpClient;

final class addTestStrategy {

    static {
        DependencyProvider.getInstance().createBuildFlavor();
    }

    static clearStrategies createStrategy(@NonNull OkHttpClient.Builder builder) {
        if (OnSuccessCallback.onBind()) {

            return new getCustomAttributes(builder);
        }
        return new clearStrategies(builder);
    }
}
