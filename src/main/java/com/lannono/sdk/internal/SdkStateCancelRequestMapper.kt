/*
 * Maps a user id to the held CancelRequest's withUserId result; SdkStateTransactionProvider uses
 * it in its map step.
 */
package com.lannono.sdk.internal

internal class SdkStateCancelRequestMapper(private val cancelRequest: CancelRequest): (String) -> CancelRequest {
    override fun invoke(p1: String): CancelRequest = toRequest(p1)
    
    fun toRequest(userId: String): CancelRequest = cancelRequest.withUserId(userId)
}
