/*
 * Optional organisation extras nested in Organisation; itSupportEmail may be null.
 */
package com.lannono.sdk.organisation.model

import com.lannono.sdk.common.data.network.model.JsonModel

internal data class AdditionalProperties(
    val itSupportEmail: String?
) : JsonModel
