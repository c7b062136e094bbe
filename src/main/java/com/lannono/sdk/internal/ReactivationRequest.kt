package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

/**
 * Body of a reactivation QR-code transaction request.
 */
data class ReactivationRequest(
    @SerializedName("transaction") val requestDetails: RequestDetails? = null
) : JsonModel
