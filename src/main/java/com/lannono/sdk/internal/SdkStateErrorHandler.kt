/*
 * Error handler that passes the Throwable to the state's onError and turns the result into a
 * CompletableSource through ignoreElement, dropping any emitted value.
 */
package com.lannono.sdk.internal

import io.reactivex.CompletableSource

internal class SdkStateErrorHandler(private val state: CallsignSdkState): (Throwable) -> CompletableSource {
    override fun invoke(p1: Throwable): CompletableSource = onError(p1)
    
    fun onError(it: Throwable): CompletableSource = state.onError(it).ignoreElement()
}
