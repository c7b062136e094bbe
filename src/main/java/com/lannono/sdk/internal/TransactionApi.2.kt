package com.lannono.sdk.internal

import a4.a_2
import a4.f_2
import a4.i_2
import a4.j_2
import a4.o_2
import a4.t_2
import com.lannono.sdk.common.data.network.model.TransactionResult
import e3.p_2

/**
 * Every path here is relative except the QR-code one, which starts with a slash.
 */
internal interface TransactionApi {

    @a4.p_2("mo/v1/actions")
    @ErrorCode(8005)
    suspend fun updateActions(
        @j_2 headers: Map<String, String>,
        @a_2 request: RequestWrapper<Any>
    ): ApiResponse<TransactionResult>

    @o_2("mo/v1/mtg")
    @ErrorCode(8009)
    fun cancelTransaction(
        @a_2 cancelRequest: RequestWrapper<CancelRequest>
    ): p_2<ApiResponse<TransactionResult>>

    /**
     * This overload keeps the same path and error code as the one above, but suspends and adds a
     * header map.
     */
    @o_2("mo/v1/mtg")
    @ErrorCode(8009)
    suspend fun cancelTransaction(
        @j_2 headers: Map<String, String>,
        @a_2 cancelRequest: RequestWrapper<CancelRequest>
    ): ApiResponse<TransactionResult>

    @f_2("mo/v1/actions/fetch")
    @ErrorCode(8012)
    fun fetchAction(
        @i_2("X-Callsign-SubscriberId") subscriberId: String,
        @t_2("transactionId") transactionId: String
    ): p_2<ApiResponse<TransactionResult>>

    /**
     * This differs from the p_2 variant above only by the extra header map and by suspending.
     */
    @f_2("mo/v1/actions/fetch")
    @ErrorCode(8012)
    suspend fun fetchAction(
        @j_2 headers: Map<String, String>,
        @i_2("X-Callsign-SubscriberId") subscriberId: String,
        @t_2("transactionId") transactionId: String
    ): ApiResponse<TransactionResult>

    /**
     * This is the only endpoint here without an ErrorCode.
     */
    @f_2("mo/v1/actions/fetchAlternative")
    fun fetchAlternativeAction(
        @i_2("X-Callsign-SubscriberId") subscriberId: String,
        @t_2("transactionId") transactionId: String
    ): p_2<ApiResponse<TransactionResult>>

    @o_2("/au/mobile-api/v1/app/qr-code-transactions")
    @ErrorCode(8018)
    fun createQrCodeTransaction(
        @a_2 request: RequestWrapper<QrCodeTransactionRequest>
    ): p_2<ApiResponse<TransactionResult>>

    @f_2("mo/v1/transaction/pending")
    @ErrorCode(8011)
    fun getPendingTransactions(
        @i_2("X-Callsign-SubscriberId") subscriberId: String
    ): p_2<ApiResponse<PendingTransactionsResponse>>
}
