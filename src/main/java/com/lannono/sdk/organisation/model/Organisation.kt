/*
 * Organisation record as a JsonModel; id, name and additionalProperties may each be null.
 */
package com.lannono.sdk.organisation.model

import com.lannono.sdk.common.data.network.model.JsonModel

internal data class Organisation(
    val id: String?,
    val name: String?,
    val additionalProperties: AdditionalProperties?
) : JsonModel
