package com.lannono.arocontroller.model.policy.requirements

import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any subset may be supplied. The SerializedName
 * values fix the JSON keys, so renaming a property leaves the serialized names unchanged.
 */
data class Metadata(
    @field:Expose
    @field:SerializedName("tenantId")
    val tenantId: String? = null,

    @field:Expose
    @field:SerializedName("userId")
    val userId: String? = null,

    @field:Expose
    @field:SerializedName("transactionId")
    val transactionId: String? = null,

    @field:Expose
    @field:SerializedName("externalSessionId")
    val externalSessionId: String? = null,

    @field:Expose
    @field:SerializedName("earliestUsedDeviceId")
    val earliestUsedDeviceId: String? = null,

    @field:Expose
    @field:SerializedName("mostRecentlyUsedDeviceId")
    val mostRecentlyUsedDeviceId: String? = null,

    @field:Expose
    @field:SerializedName("language")
    val language: ArrayList<String>? = null,

    @field:Expose
    @field:SerializedName("qualifiedIdentity")
    val qualifiedIdentity: QualifiedIdentity? = null
) : JsonModel
