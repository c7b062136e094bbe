package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The request calls a [CallsignSdkState] hands on: cancel requests and login payloads.
 */
interface RequestRepository {
    fun submitCancelRequest(request: CancelRequest): Single<TransactionResult>

    /** Sends [payload] with [token]. */
    fun sendPayload(payload: String, token: String): Completable
}
