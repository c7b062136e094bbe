/*
 * Holds one postal address as a JSON model whose properties Gson maps to the serialized names; all
 * six carry @Expose, so none is dropped when Gson serializes only exposed fields.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.activation.data.model.FieldType
import com.lannono.sdk.activation.data.model.VerificationStatus
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * line2 and type default to null and may be left out; the other four have no default and must be
 * given.
 */
data class Address(
    @Expose @SerializedName("line1") val line1: String,
    @Expose @SerializedName("line2") val line2: String? = null,
    @Expose @SerializedName("postalCode") val postalCode: String,
    @Expose @SerializedName("countryCode") val countryCode: String,
    @Expose @SerializedName("type") val type: FieldType? = null,
    @Expose @SerializedName("verificationStatus") val verificationStatus: VerificationStatus
) : JsonModel
