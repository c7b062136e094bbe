/*
 * Collects the signature, identity and descriptive strings for a transaction context;
 * prerequisiteTransactionId is null when omitted.
 */
package com.lannono.sdk.transactioncontext.domain.model

import com.lannono.sdk.authentication.domain.model.transactioncontext.QualifiedIdentity

data class TransactionContextDetails(
    val signature: Signature,
    val qualifiedIdentity: QualifiedIdentity,
    val transactionType: String,
    val channel: String,
    val brand: String,
    val prerequisiteTransactionId: String? = null
)
