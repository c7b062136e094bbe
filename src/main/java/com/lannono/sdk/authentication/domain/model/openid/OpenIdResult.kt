/*
 * Bundles a session cookie, an authorization code and a TransactionResult into one immutable
 * value.
 */
package com.lannono.sdk.authentication.domain.model.openid

import com.lannono.sdk.common.data.network.model.TransactionResult

data class OpenIdResult(val sessionCookie: String, val authorizationCode: String, val transactionResult: TransactionResult)
