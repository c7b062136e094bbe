/*
 * Request data for one authenticator, with a single protection mechanism and its challenge
 * response.
 */
package com.lannono.sdk.softtokens.domain.model

import com.lannono.sdk.softtokens.domain.ProtectionMechanism

data class SoftTokenRequestDetails(
    val authenticatorId: String,
    val protectionMechanism: ProtectionMechanism,
    val challengeResponse: String
)
