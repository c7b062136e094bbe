/*
 * Submits a request hash to the request service as an RxJava Single, building the headers, API
 * client and service from the shared state on every call.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.ProcessRequestDetails
import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.rxSingle

internal class SdkStateHelper(private val state: CallsignSdkState, private val details: ProcessRequestDetails): (String) -> SingleSource<clearStoredData> {
    override fun invoke(p1: String): SingleSource<clearStoredData> = submit(p1)
    
    fun submit(requestHash: String): SingleSource<clearStoredData> {
        val headers = state.buildHeaders(details.customHeaders)
        val client = state.createApiClient(headers)
        val service = state.createRequestService(client)
        // The client and service are built right away, but the service call runs only on
        // subscription, on the state's dispatcher.
        return rxSingle(state.dispatcher()) {
            service.processRequest(
                requestHash,
                details.requestId,
            )
        }
    }
}
