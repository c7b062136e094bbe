package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

/**
 * Request body that carries the payload under "request".
 */
data class Envelope<T>(
    @SerializedName("request") val request: T
) : JsonModel
