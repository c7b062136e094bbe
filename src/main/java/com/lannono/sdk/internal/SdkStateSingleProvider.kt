/*
 * Builds a cancel request from the request ID and details, adds the user ID from the state's user
 * repository, and sends the result through SdkStateRequestHandler.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import io.reactivex.Single

internal class SdkStateSingleProvider(private val requestId: String, private val details: RequestDetails?, private val state: CallsignSdkState): () -> Single<clearStoredData> {
    override fun invoke(): Single<clearStoredData> = load()
    
    fun load(): Single<clearStoredData> =
        CancelRequest.create(requestId, details).let { request ->
            val handler = SdkStateRequestHandler(state, details)
            // The handler is called only after the user ID is emitted, so an error from the
            // repository ends the Single before anything is sent.
            state.userRepository().userId
                .map { userId -> request.withUserId(userId) }
                .flatMap { checkRequirement ->
                    handler(checkRequirement)
                }
        }
}
