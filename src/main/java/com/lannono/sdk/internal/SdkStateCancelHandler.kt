/*
 * Function object that forwards a CancelRequest to the state's request repository and returns its
 * TransactionResult source. SdkStateTransactionProvider calls it after attaching the user id.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.SingleSource

internal class SdkStateCancelHandler(private val state: CallsignSdkState): (CancelRequest) -> SingleSource<TransactionResult> {
    override fun invoke(p1: CancelRequest): SingleSource<TransactionResult> = cancel(p1)
    
    fun cancel(registerCertificate: CancelRequest): SingleSource<TransactionResult> =
        state.requestRepository().submitCancelRequest(registerCertificate)
}
