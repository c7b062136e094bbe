/*
 * Holds a resource's ID, name and version as a JSON model, and its toString labels them as a
 * Policy.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

data class setAdditionalMetadata(
        val resourceId: String?,
        val resourceName: String?,
        val resourceVersion: String?) : JsonModel {

    override fun toString(): String =
        "Policy(resourceId=$resourceId, resourceName=$resourceName, resourceVersion=$resourceVersion)"
}
