package com.lannono.sdk.internal

/**
 * Holds the header, payload and signature of a transaction context request.
 */
internal data class TransactionContextRequestInternal(
    val header: JwtHeader,
    val payload: ContextRequestPayload,
    private val signature: String
)
