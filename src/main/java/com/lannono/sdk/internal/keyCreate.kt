/*
 * Reports Build.MODEL under the key "model": call returns it wrapped by setUserIdBlocking.onBind,
 * and onError(createHashStrategy) passes the same wrapped value to the sink's onBind.
 */
package com.lannono.sdk.internal

import android.os.Build

import androidx.annotation.NonNull

internal class keyCreate(
    @NonNull
    private val onError: getQualifiedIdentity,
) : copy() {
    @NonNull
    override fun onError(): String =
        "model"

    override fun call(): Any {
        val value: String = Build.MODEL
        return setUserIdBlocking.onBind(value)
    }

    override fun onError(
        @NonNull sendCollectedData: createHashStrategy,
    ) {
        val value: String = Build.MODEL
        sendCollectedData.onBind(setUserIdBlocking.onBind(value))
    }
}
