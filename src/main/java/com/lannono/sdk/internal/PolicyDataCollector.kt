package com.lannono.sdk.internal

import com.lannono.datacollector.CollectionMode
import com.lannono.sdk.common.data.network.model.JsonModel
import y2.a_2
import y2.c_2

/**
 * maxDuration defaults to 3000 and locationAccuracy to 200. Every other field defaults to null, so
 * callers must handle its absence.
 */
data class PolicyDataCollector(
    @a_2 @c_2("className")
    val className: String? = null,
    @a_2 @c_2("maxDuration")
    val maxDuration: Long = 3000,
    @a_2 @c_2("locationAccuracy")
    val locationAccuracy: Int = 200,
    @a_2 @c_2("collectionMode")
    val mode: CollectionMode? = null,
    @a_2 @c_2("timestamp")
    val timestamp: Long? = null,
    @a_2 @c_2("additionalAttributes")
    val additionalAttributes: Map<String, String>? = null,
    @a_2 @c_2("collectorTypes")
    val collectorTypes: List<String>? = null
) : JsonModel
