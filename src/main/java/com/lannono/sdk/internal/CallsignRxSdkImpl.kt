package com.lannono.sdk.internal

import a4.a_2
import a4.o_2

/**
 * API for posting mobile transaction contexts.
 */
interface CallsignRxSdkImpl {

    /**
     * Suspending call whose request payload is an ApiRequest wrapping a String.
     */
    @o_2("au/mobile-api/v1/app/mobile-transaction-contexts")
    @EndpointCode(code = 8018)
    suspend fun createTransactionContext(@a_2 request: ApiRequest<String>): CollectionMode<TransactionContextResponse>

}
