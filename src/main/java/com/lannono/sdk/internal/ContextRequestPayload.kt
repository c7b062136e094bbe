package com.lannono.sdk.internal

import y2.JsonFieldName

/**
 * Most keys are dotted paths under decisionRequest; only prerequisiteTransactionId may be null,
 * and every field is required.
 */
internal data class ContextRequestPayload(
        @JsonFieldName("iss")
        var organizationId: String,
        @JsonFieldName("iat")
        var issuanceTime: Long,
        @JsonFieldName("decisionRequest.metadata.qualifiedIdentity.namespace")
        var namespace: String,
        @JsonFieldName("decisionRequest.metadata.qualifiedIdentity.id")
        var id: String,
        @JsonFieldName("prerequisiteTransactionId")
        var prerequisiteTransactionId: String?,
        @JsonFieldName("decisionRequest.transaction.type.value")
        var transactionType: String,
        @JsonFieldName("decisionRequest.transaction.channel.value")
        var channel: String,
        @JsonFieldName("decisionRequest.transaction.brand.value")
        var brand: String
)
