package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

/**
 * Cancels the transaction with the given id; the user id is attached once it is known.
 */
data class CancelRequest(
    @SerializedName("transactionId") val transactionId: String,
    @SerializedName("transaction") val details: RequestDetails? = null,
    @SerializedName("userId") val userId: String? = null
) : JsonModel {

    fun withUserId(userId: String): CancelRequest = copy(userId = userId)

    companion object {
        @JvmStatic
        fun create(transactionId: String, details: RequestDetails?): CancelRequest =
            CancelRequest(transactionId, details)
    }
}
