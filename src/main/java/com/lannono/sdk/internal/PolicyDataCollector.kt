/*
 * Gson model of a data-collector policy that implements JsonModel. Only the @Expose fields take
 * part when Gson is set to require that annotation, and the mode field maps to the JSON key
 * collectionMode. When Kotlin code leaves out arguments, maxDuration defaults to 3000 and
 * locationAccuracy to 200. The other fields default to null.
 */
package com.lannono.sdk.internal

import com.lannono.datacollector.CollectionMode
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PolicyDataCollector(
    @Expose @SerializedName("className")
    val className: String? = null,
    @Expose @SerializedName("maxDuration")
    val maxDuration: Long = 3000,
    @Expose @SerializedName("locationAccuracy")
    val locationAccuracy: Int = 200,
    @Expose @SerializedName("collectionMode")
    val mode: CollectionMode? = null,
    @Expose @SerializedName("timestamp")
    val timestamp: Long? = null,
    @Expose @SerializedName("additionalAttributes")
    val additionalAttributes: Map<String, String>? = null,
    @Expose @SerializedName("collectorTypes")
    val collectorTypes: List<String>? = null
) : JsonModel
