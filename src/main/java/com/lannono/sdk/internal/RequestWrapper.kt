package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

/**
 * Request body that carries the payload under "request" and an optional state.
 */
data class RequestWrapper<T>(
    @SerializedName("request") val request: T,
    @SerializedName("state") val state: String? = null
) : JsonModel
