/*
 * Holds one collector's settings as an immutable JsonModel value, and its toString labels the
 * output Collector rather than the class name.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType
import com.lannono.sdk.common.data.network.model.JsonModel

/**
 * The constructor supplies no defaults, so callers must pass all six arguments, and each nullable
 * property stays null unless given.
 */
data class CollectorConfig(
    val className: String?,
    val maxDuration: Long,
    val collectorTypes: List<CollectorType>?,
    val permissionRequired: Boolean,
    val additionalAttributes: List<String>?,
    val additionalCollectorAttributes: Map<String, String>?
) : JsonModel {
    override fun toString(): String =
        "Collector(className=$className, maxDuration=$maxDuration, collectorTypes=$collectorTypes, " +
            "permissionRequired=$permissionRequired, additionalAttributes=$additionalAttributes, " +
            "additionalCollectorAttributes=$additionalCollectorAttributes)"
}
