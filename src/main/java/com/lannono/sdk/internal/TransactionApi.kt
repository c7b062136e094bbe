package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single
import com.lannono.sdk.internal.CodeMarker as ErrorCode
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The RequestCode endpoints are suspending POSTs with caller-supplied headers and an Envelope body.
 * Each one carries its own RequestCode.
 *
 * Every path here is relative except the QR-code one of createQrCodeTransaction, which starts
 * with a slash.
 */
interface TransactionApi {
    @POST("au/mobile-api/v1/subscriber/v2")
    @RequestCode(8007)
    suspend fun createSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ProfileTransaction>
    ): CollectionMode<TransactionResult>

    @POST("au/mobile-api/v1/subscriber/bind/v2")
    @RequestCode(8008)
    suspend fun bindSubscriber(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ProfileTransaction>
    ): CollectionMode<TransactionResult>

    @POST("au/mobile-api/v1/app/reactivation/qr-code-transactions")
    @RequestCode(8019)
    suspend fun reactivateQrCode(
        @HeaderMap headers: Map<String, String>,
        @Body body: Envelope<ReactivationRequest>
    ): CollectionMode<TransactionResult>

    @PUT("mo/v1/actions")
    @ErrorCode(8005)
    suspend fun updateActions(
        @HeaderMap headers: Map<String, String>,
        @Body request: RequestWrapper<Any>
    ): CollectionMode<TransactionResult>

    @POST("mo/v1/mtg")
    @ErrorCode(8009)
    fun cancelTransaction(
        @Body cancelRequest: RequestWrapper<CancelRequest>
    ): Single<CollectionMode<TransactionResult>>

    /**
     * This overload keeps the same path and error code as the one above, but suspends and adds a
     * header map.
     */
    @POST("mo/v1/mtg")
    @ErrorCode(8009)
    suspend fun cancelTransaction(
        @HeaderMap headers: Map<String, String>,
        @Body cancelRequest: RequestWrapper<CancelRequest>
    ): CollectionMode<TransactionResult>

    @GET("mo/v1/actions/fetch")
    @ErrorCode(8012)
    fun fetchAction(
        @Header("X-Callsign-SubscriberId") subscriberId: String,
        @Query("transactionId") transactionId: String
    ): Single<CollectionMode<TransactionResult>>

    /**
     * This differs from the Single variant above only by the extra header map and by suspending.
     */
    @GET("mo/v1/actions/fetch")
    @ErrorCode(8012)
    suspend fun fetchAction(
        @HeaderMap headers: Map<String, String>,
        @Header("X-Callsign-SubscriberId") subscriberId: String,
        @Query("transactionId") transactionId: String
    ): CollectionMode<TransactionResult>

    /**
     * This is the only endpoint here with neither an ErrorCode nor a RequestCode.
     */
    @GET("mo/v1/actions/fetchAlternative")
    fun fetchAlternativeAction(
        @Header("X-Callsign-SubscriberId") subscriberId: String,
        @Query("transactionId") transactionId: String
    ): Single<CollectionMode<TransactionResult>>

    @POST("/au/mobile-api/v1/app/qr-code-transactions")
    @ErrorCode(8018)
    fun createQrCodeTransaction(
        @Body request: RequestWrapper<QrCodeTransactionRequest>
    ): Single<CollectionMode<TransactionResult>>

    @GET("mo/v1/transaction/pending")
    @ErrorCode(8011)
    fun getPendingTransactions(
        @Header("X-Callsign-SubscriberId") subscriberId: String
    ): Single<CollectionMode<PendingTransactionsResponse>>
}
