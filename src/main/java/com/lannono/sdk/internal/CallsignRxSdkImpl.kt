package com.lannono.sdk.internal

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for posting mobile transaction contexts.
 */
interface CallsignRxSdkImpl {

    /**
     * Suspending call whose request payload is a TransactionRequest wrapping a String.
     */
    @POST("au/mobile-api/v1/app/mobile-transaction-contexts")
    @EndpointCode(code = 8018)
    suspend fun createTransactionContext(@Body request: TransactionRequest<String>): CollectionMode<TransactionContextResponse>

}
