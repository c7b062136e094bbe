package com.lannono.sdk.internal

import com.lannono.sdk.authentication.PendingRequest
import com.lannono.sdk.authentication.data.ProcessRequestDetails
import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The transaction component that CallsignRxSdkImpl gets from createTransactionComponent and
 * hands its request calls to.
 */
interface CallsignSdkState {
    fun onAuthenticate(details: ProcessRequestDetails?): Single<ProcessRequestResult>

    fun onCancel(requestCode: String): Completable

    fun onConfirm(transactionId: String, details: RequestDetails): Single<TransactionResult>

    fun onBind(): Single<List<PendingRequest>>

    fun authenticate(request: String?, details: RequestDetails?): Completable

    fun onError(value: String): Completable

    fun onError(requestCode: String, details: RequestDetails): Single<clearStoredData>

    fun onError(error: Throwable): Single<*>

    /** Where cancel requests and login payloads are sent. */
    fun requestRepository(): RequestRepository

    /** Supplies the stored user id that requests are stamped with. */
    fun userRepository(): UserRepository

    /** Loads the trust state that authentication responses are processed against. */
    fun trustStateRepository(): TrustStateRepository

    fun processAuthenticationResponse(trustState: TrustState, requestId: String): Single<TransactionResult>

    /** Processes request strings; configured with [logSendResult] and [sendResult] before each use. */
    fun resultProcessor(): ResultProcessor

    /** Result callback that logs each send result. */
    val logSendResult: (Any?) -> Unit

    /** Result callback that passes each result on. */
    val sendResult: (Any?) -> Unit

    /** The cryptography provider that transaction requests and QR code content are sent through. */
    val onError: CryptoNative

    /** The headers of one request: the SDK's own headers together with [customHeaders], if any. */
    fun buildHeaders(customHeaders: Map<String, String>?): Map<String, String>

    /** An API client that sends [headers] with each request. */
    fun createApiClient(headers: Map<String, String>): ApiClientHolder

    /** The request endpoints over [client]. */
    fun createRequestService(client: ApiClientHolder): RequestService

    /** Where the suspending request calls run. */
    fun dispatcher(): CoroutineDispatcher

    companion object {
        /**
         * The error handlers' entry point: [state]'s own onError, typed for the TransactionResult
         * chains that resume with it.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onError(state: CallsignSdkState, error: Throwable): Single<TransactionResult> =
            state.onError(error) as Single<TransactionResult>
    }
}
