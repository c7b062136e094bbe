/*
 * Holds a decision together with a transaction result that may be null, as a ThreadIdCache
 * subtype.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.Decision
import com.lannono.sdk.common.data.network.model.TransactionResult

data class AroDecision(
    @JvmField val transactionResult: TransactionResult?,
    @JvmField val decision: Decision,
) : ThreadIdCache()
