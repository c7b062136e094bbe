package com.lannono.sdk.internal

import a4.Body
import a4.HeaderMap
import a4.POST
import com.lannono.sdk.common.data.network.model.TransactionResult

/**
 * Every endpoint is a suspending POST with caller-supplied headers and an Envelope body. Each one
 * carries its own RequestCode.
 */
interface TransactionApi {
    @POST("au/mobile-api/v1/subscriber/v2")
    @RequestCode(8007)
    suspend fun createSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ProfileTransaction>
    ): ApiResponse<TransactionResult>

    @POST("au/mobile-api/v1/subscriber/bind/v2")
    @RequestCode(8008)
    suspend fun bindSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ProfileTransaction>
    ): ApiResponse<TransactionResult>

    @POST("au/mobile-api/v1/app/reactivation/qr-code-transactions")
    @RequestCode(8019)
    suspend fun reactivateQrCode(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ReactivationRequest>
    ): ApiResponse<TransactionResult>
}
