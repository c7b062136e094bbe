/*
 * Has the same shape as SdkStateSingleProvider, but details are required and the outcome is a
 * TransactionResult. A CancelRequest is built, given the user id by SdkStateCancelRequestMapper,
 * and submitted through SdkStateCancelHandler to the request repository.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import com.lannono.sdk.authentication.domain.model.RequestDetails
import io.reactivex.Single

internal class SdkStateTransactionProvider(private val requestId: String, private val details: RequestDetails, private val state: CallsignSdkState): () -> Single<TransactionResult> {
    override fun invoke(): Single<TransactionResult> = loadTransaction()
    
    fun loadTransaction(): Single<TransactionResult> =
        CancelRequest.create(requestId, details).let { request ->
            val mapper = SdkStateCancelRequestMapper(request)
            val handler = SdkStateCancelHandler(state)
            // userId is read from the repository when loadTransaction runs. flatMap subscribes to
            // the handler's source only after the mapped request is available, and an error from
            // the user id skips submission.
            state.userRepository().userId
                .map { userId -> mapper(userId) }
                .flatMap { checkRequirement ->
                    handler(checkRequirement)
                }
        }
}
