/*
 * Behaves like SdkStateErrorHandler: it reports the Throwable to state.onError and exposes only
 * completion or failure through ignoreElement.
 */
package com.lannono.sdk.internal

import io.reactivex.CompletableSource

internal class SdkStateReader(private val state: CallsignSdkState): (Throwable) -> CompletableSource {
    override fun invoke(p1: Throwable): CompletableSource = onError(p1)
    
    fun onError(it: Throwable): CompletableSource = state.onError(it).ignoreElement()
}
