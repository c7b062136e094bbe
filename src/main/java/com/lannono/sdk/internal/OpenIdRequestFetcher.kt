/*
 * Turns the Rx OpenIdApi call into suspend functions: each overload posts the details and suspends
 * until the single response string arrives, or throws its error.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.openid.OpenIdRequestDetails
import kotlinx.coroutines.rx2.await

/**
 * Sends OpenID requests through OpenIdApi for OpenIdAuthenticator.
 */
class OpenIdRequestFetcher(
    private val api: OpenIdApi,
    private val tracker: BehaviorTrackingEditText?,
) {

    /**
     * Sends null as the SDK token, unlike the overload below.
     */
    suspend fun process(details: OpenIdRequestDetails, subscriberId: String): String =
        api.initiate(subscriberId, null, details).await()

    suspend fun process(details: OpenIdRequestDetails, subscriberId: String, sdkToken: String): String =
        api.initiate(subscriberId, sdkToken, details).await()

    /**
     * DEFAULT is exposed to Java as a static field and is always null.
     */
    companion object {
        @JvmField
        val DEFAULT: OpenIdRequestFetcher? = null
    }
}
