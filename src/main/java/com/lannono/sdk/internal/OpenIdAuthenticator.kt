package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails
import com.lannono.sdk.authentication.domain.model.openid.OpenIdResult
import com.lannono.sdk.common.data.network.model.TransactionResult
import kotlinx.coroutines.withContext

class OpenIdAuthenticator {

    /**
     * Runs on dispatcher. authenticate must finish first because bind needs its user info; confirm
     * runs before bind.
     */
    suspend fun getOpenIdResult(parameters: OpenIdRequestDetails) = withContext(dispatcher) {
        val userInfo = authenticate(parameters)

        val status: TransactionResult = confirm()
        val device = bind(parameters, userInfo)
        OpenIdResult(userInfo, device, status)
    }
}
