/*
 * Pairs a subscriber profile with optional request details in one JSON body, under the keys user
 * and transaction.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.RequestDetails
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

data class ProfileTransaction(
    @SerializedName("user") val profileRemote: SubscriberProfile,
    @SerializedName("transaction") val requestDetails: RequestDetails? = null
) : JsonModel
