/*
 * Domain soft token whose protection mechanisms are typed enum values, possibly several.
 */
package com.lannono.sdk.softtokens.domain.model

import com.lannono.sdk.softtokens.domain.ProtectionMechanism

data class SoftToken(
    val authenticatorId: String,
    val authenticatorClassName: String,
    val type: Int,
    val protectionMechanisms: List<ProtectionMechanism>,
    val timeSteps: Int,
    val digits: Int
)
