/*
 * Loads the stored trust state, then asks the state to process the authentication response for
 * that trust state and the captured request id. If loading fails, processing is skipped and the
 * error propagates.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single

internal class SdkStateResultProvider(private val state: CallsignSdkState, private val requestId: String): () -> Single<TransactionResult> {
    override fun invoke(): Single<TransactionResult> = loadResult()
    
    fun loadResult(): Single<TransactionResult> =
        state.trustStateRepository()
            .loadTrustState()
            .flatMap { trustState ->
                state.processAuthenticationResponse(trustState, requestId)
            }
}
