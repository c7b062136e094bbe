/*
 * Groups a signature algorithm with a key id and its base64Key value.
 */
package com.lannono.sdk.transactioncontext.domain.model

data class Signature(
    val algorithm: SignatureAlgorithm,
    val keyId: String,
    val base64Key: String
)
