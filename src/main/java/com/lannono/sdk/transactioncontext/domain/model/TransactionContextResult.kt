/*
 * Wraps a single transactionContextId string as a result value.
 */
package com.lannono.sdk.transactioncontext.domain.model

data class TransactionContextResult(
    val transactionContextId: String
)
