/*
 * Holds an optional issuer ID and string attributes as a JsonModel.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

data class Issuer(
    val issuerId: String?,
    val additionalAttributes: Map<String, String>?
)  : JsonModel
