package com.lannono.sdk.internal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response of the mobile transaction context call: the id of the context created.
 */
data class TransactionContextResponse(
    @Expose
    @SerializedName("transactionContextId")
    val transactionContextId: String?
)
