/*
 * Carries the fields of a context request, with the organization id and issuance time under "iss"
 * and "iat". Gson writes each dotted key such as "decisionRequest.transaction.brand.value" as one
 * flat name, not as nested objects. Only prerequisiteTransactionId is nullable.
 */
package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class ContextRequestPayload(
        @SerializedName("iss")
        var organizationId: String,
        @SerializedName("iat")
        var issuanceTime: Long,
        @SerializedName("decisionRequest.metadata.qualifiedIdentity.namespace")
        var namespace: String,
        @SerializedName("decisionRequest.metadata.qualifiedIdentity.id")
        var id: String,
        @SerializedName("prerequisiteTransactionId")
        var prerequisiteTransactionId: String?,
        @SerializedName("decisionRequest.transaction.type.value")
        var transactionType: String,
        @SerializedName("decisionRequest.transaction.channel.value")
        var channel: String,
        @SerializedName("decisionRequest.transaction.brand.value")
        var brand: String
)
