/*
 * Forwards a request payload, together with the token fixed at construction, to the request
 * repository and returns the repository's CompletableSource unchanged.
 */
package com.lannono.sdk.internal

import io.reactivex.CompletableSource

internal class SdkStateLoginHandler(private val state: CallsignSdkState, private val token: String): (String) -> CompletableSource {
    override fun invoke(p1: String): CompletableSource = handlePayload(p1)
    
    fun handlePayload(requestPayload: String): CompletableSource =
        state.requestRepository()
            .sendPayload(requestPayload, token)
}
