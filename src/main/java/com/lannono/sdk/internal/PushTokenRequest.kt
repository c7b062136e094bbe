package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

/**
 * Body of a push token registration request.
 */
data class PushTokenRequest(
    @SerializedName("pushToken") val token: String
) : JsonModel
