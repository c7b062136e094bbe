package com.lannono.arocontroller.model.policy.requirements

import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity
import com.lannono.sdk.common.data.network.model.JsonModel
import serialization.JsonField
import serialization.JsonFieldName

/**
 * Every field is nullable and defaults to null, so any subset may be supplied. The JsonFieldName
 * values fix the JSON keys, so renaming a property leaves the serialized names unchanged.
 */
data class Metadata(
    @field:JsonField
    @field:JsonFieldName("tenantId")
    val tenantId: String? = null,

    @field:JsonField
    @field:JsonFieldName("userId")
    val userId: String? = null,

    @field:JsonField
    @field:JsonFieldName("transactionId")
    val transactionId: String? = null,

    @field:JsonField
    @field:JsonFieldName("externalSessionId")
    val externalSessionId: String? = null,

    @field:JsonField
    @field:JsonFieldName("earliestUsedDeviceId")
    val earliestUsedDeviceId: String? = null,

    @field:JsonField
    @field:JsonFieldName("mostRecentlyUsedDeviceId")
    val mostRecentlyUsedDeviceId: String? = null,

    @field:JsonField
    @field:JsonFieldName("language")
    val language: ArrayList<String>? = null,

    @field:JsonField
    @field:JsonFieldName("qualifiedIdentity")
    val qualifiedIdentity: QualifiedIdentity? = null
) : JsonModel
