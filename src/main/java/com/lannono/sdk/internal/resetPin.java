/*
 * Declares two non-null lookups: a string, and an AlgorithmParameterSpec built from a string.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import java.security.spec.AlgorithmParameterSpec;

public interface resetPin {
    @NonNull
    String onAuthenticate();

    @NonNull
    AlgorithmParameterSpec onError(@NonNull String str);
}
