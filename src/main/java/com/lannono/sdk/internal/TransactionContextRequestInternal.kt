package com.lannono.sdk.internal

/**
 * The signer reads only header and payload; signature is private here.
 */
data class TransactionContextRequestInternal(
    val header: TransactionContextHeader,
    val payload: TransactionContextPayload,
    private val signature: String
)
