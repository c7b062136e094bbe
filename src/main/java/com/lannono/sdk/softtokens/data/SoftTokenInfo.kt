/*
 * Soft token details as a JsonModel, kept in private fields and read through getters with
 * different names; protection mechanisms stay one raw string here.
 */
package com.lannono.sdk.softtokens.data

import com.lannono.sdk.common.data.network.model.JsonModel

data class SoftTokenInfo(
    private val authId: String,
    private val authClass: String,
    private val type: Int,
    private val protectionMechanisms: String,
    private val timeSteps: Int,
    private val digits: Int
) : JsonModel {

    val digitCount: Int
        get() = digits

    val timeStepCount: Int
        get() = timeSteps

    val authIdValue: String
        get() = authId

    val authClassName: String
        get() = authClass

    val typeCode: Int
        get() = type

    /**
     * An unparsed string, unlike the ProtectionMechanism list in SoftToken.
     */
    val protectionMechanismList: String
        get() = protectionMechanisms
}
