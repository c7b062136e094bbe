package com.lannono.sdk.internal

import U3.a_2
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails
import com.lannono.sdk.common.data.network.model.TransactionResult
import kotlinx.coroutines.I_2
import kotlinx.coroutines.c0

internal class OpenIdAuthenticator private constructor(
    private val requestProcessor: RequestProcessor,
    private val sdkState: CallsignSdkState,
    private val userIdentifierFlag: UserIdentifierFlag,
    @JvmField val coroutineContext: I_2,
) {

    constructor(
        requestProcessor: RequestProcessor,
        sdkState: CallsignSdkState,
        userIdentifierFlag: UserIdentifierFlag,
    ) : this(requestProcessor, sdkState, userIdentifierFlag, c0.b())

    private suspend fun authenticate(
        requestDetails: OpenIdRequestDetails, sdkToken: String
    ): String = requestProcessor.process(requestDetails, fetchPending(), sdkToken)

    private suspend fun fetchPending() : String {
        val pendingId = a_2.a(userIdentifierFlag.fetchPending())
        if (pendingId.isNullOrBlank()) {
            throw DisplayFlags.ErrorBuilder(CallsignError.REQUEST_ERROR).apply { message = "" }.build()
        }
        return pendingId
    }

    private suspend fun fetchAuthenticatorToken(
        requestDetails: OpenIdRequestDetails,
    ): String = requestProcessor.process(requestDetails, fetchPending())

    private suspend fun processResult(): TransactionResult =
        a_2.a(sdkState.listPending())
            .ifEmpty { throw DisplayFlags.ErrorBuilder(CallsignError.REQUEST_ERROR).apply { message = "" }.build() }
            .first().id.let { a_2.a(sdkState.confirmRequest(it)) }

    companion object {
        var callCount: Int = 0
        var cachedMaxMemory: Int = 0

        // Re-reads the runtime's max memory only on every 9852606th call; otherwise returns the cached value.
        fun readMaxMemory(): Int {
            val count = callCount
            val remainder = count % 9852606
            callCount = count + 1
            if (remainder != 0) {
                return cachedMaxMemory
            }
            cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }
    }
}
