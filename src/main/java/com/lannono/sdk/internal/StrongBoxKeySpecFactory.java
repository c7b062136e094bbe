/*
 * Produces key parameter specs from the parent's builder for an alias, adding only the
 * StrongBox-backed flag, which exists from Android P.
 */
package com.lannono.sdk.internal;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.spec.AlgorithmParameterSpec;

final class StrongBoxKeySpecFactory extends KeyGenSpecProvider {

    @TargetApi(Build.VERSION_CODES.P)
    @NonNull
    @Override
    public final AlgorithmParameterSpec getKeySpec(@NonNull String alias) {
        return specBuilder(alias)
                .setIsStrongBoxBacked(true)
                .build();
    }

}
