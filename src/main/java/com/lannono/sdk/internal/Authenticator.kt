/*
 * Holds a nullable resource id, name and version as a JSON model.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

data class Authenticator(
    val resourceId: String?,
    val resourceName: String?,
    val resourceVersion: String?
) : JsonModel {
    override fun toString(): String {
        // Prints under the label RuleSet rather than the class name.
        return "RuleSet(resourceId=$resourceId, resourceName=$resourceName, resourceVersion=$resourceVersion)"
    }
}
