/*
 * Carries device details that Gson writes under the SerializedName keys. Expose marks every field
 * for Gson setups that serialize only annotated fields.
 */
package com.lannono.sdk.internal

import com.lannono.datacollector.ieservice.model.ScreenOrientation
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property except screenInfo is nullable. The data-class equals and hashCode compare all
 * eight properties.
 */
internal data class DeviceMetadata(
    @field:SerializedName("brand")
    @field:Expose
    val brand: String?,

    @field:SerializedName("model")
    @field:Expose
    val model: String?,

    @field:SerializedName("os")
    @field:Expose
    val os: String?,

    @field:SerializedName("instanceId")
    @field:Expose
    val instanceId: String?,

    @field:SerializedName("screenOrientation")
    @field:Expose
    val screenOrientation: ScreenOrientation?,

    @field:SerializedName("screenInfo")
    @field:Expose
    val screenInfo: List<ScreenMetrics>,

    @field:SerializedName("platform")
    @field:Expose
    val platform: String?,

    @field:SerializedName("userAgent")
    @field:Expose
    val userAgent: String?,
) : JsonModel {

    /**
     * Replaces the generated data-class toString. String concatenation prints any null property as
     * "null".
     */
    override fun toString(): String =
        "DeviceMetadata(brand=" + brand + ", model=" + model + "" + os + ", instanceId=" + instanceId +
            ", screenOrientation=" + screenOrientation + ", screenInfo=" + screenInfo + ", platform=" + platform +
            ", userAgent=" + userAgent + ")"
}
