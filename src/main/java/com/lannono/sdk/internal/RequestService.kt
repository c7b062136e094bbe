package com.lannono.sdk.internal

/**
 * The request endpoints SdkStateHelper and SdkStateRequestHandler call, built by
 * CallsignSdkState.createRequestService over a client that carries the request's headers.
 */
interface RequestService {
    suspend fun processRequest(requestHash: String, requestId: String): clearStoredData

    suspend fun sendCancelRequest(request: CancelRequest): clearStoredData
}
