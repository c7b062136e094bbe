package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The platform's answer to a subscriber id request.
 */
internal class SubscriberIdResponse(
    @SerializedName("subscriberId") private val subscriberId: String
) {
    fun subscriberId(): String = subscriberId
}
