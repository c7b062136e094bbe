package com.lannono.sdk.internal

import com.lannono.sdk.transactioncontext.domain.model.TransactionContextDetails
import com.lannono.sdk.transactioncontext.domain.model.TransactionContextResult

/**
 * Fetches the transaction context for the given details; what [CallsignSdk] runs its requests on.
 */
interface TransactionContextRepository {
    suspend fun fetchTransactionContext(details: TransactionContextDetails): TransactionContextResult
}
