/*
 * Reports the security patch level under the key "securityPatch", reading it only when
 * VersionUtils says the device is at least Marshmallow and using an empty string otherwise;
 * onError(createHashStrategy) passes the value unwrapped to the sink's onCancel.
 */
package com.lannono.sdk.internal

import android.os.Build

import androidx.annotation.NonNull

import com.lannono.util.DependencyProvider
import com.lannono.util.VersionUtils

internal class keyDelete(
    @NonNull
    private val onConfirm: getQualifiedIdentity,
) : copy() {
    private val onAuthenticate: VersionUtils = DependencyProvider.getInstance().getVersionUtils()

    @NonNull
    override fun onError(): String =
        "securityPatch"

    @NonNull
    override fun call(): Any =
        if (onAuthenticate.isAtLeastMarshmallow()) {
            Build.VERSION.SECURITY_PATCH
        } else {
            ""
        }

    override fun onError(
        @NonNull sendCollectedData: createHashStrategy,
    ) {
        sendCollectedData.onCancel(
            if (onAuthenticate.isAtLeastMarshmallow()) {
                Build.VERSION.SECURITY_PATCH
            } else {
                ""
            },
        )
    }
}
