/*
 * Sends a cancel request through the request service as an RxJava Single, building the headers,
 * client and service from the shared state on every call.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.rxSingle

internal class SdkStateRequestHandler(private val state: CallsignSdkState, private val details: RequestDetails?): (CancelRequest) -> SingleSource<clearStoredData> {
    override fun invoke(p1: CancelRequest): SingleSource<clearStoredData> = send(p1)
    
    fun send(registerCertificate: CancelRequest): SingleSource<clearStoredData> {
        // When details is null, null is passed as the custom headers.
        val headers = state.buildHeaders(details?.customHeaders)
        val client = state.createApiClient(headers)
        val service = state.createRequestService(client)
        return rxSingle(state.dispatcher()) {
            service.sendCancelRequest(
                registerCertificate,
            )
        }
    }
}
