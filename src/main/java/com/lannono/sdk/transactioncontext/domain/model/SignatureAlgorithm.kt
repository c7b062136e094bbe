package com.lannono.sdk.transactioncontext.domain.model

/**
 * The algorithms a transaction context signature may use; algorithmName is the JCA name.
 */
enum class SignatureAlgorithm(val algorithmName: String) {
    HS256("HmacSHA256"),
    RS256("SHA256withRSA")
}
