/*
 * Carries a CallsignError code with an optional developer message and transaction result.
 */
package com.lannono.sdk.common.domain.error

import com.lannono.sdk.CallsignError
import com.lannono.sdk.common.data.network.model.TransactionResult

class CallsignErrorDetails(val code: CallsignError, val developerMessage: String? = null, val transactionResult: TransactionResult? = null)
