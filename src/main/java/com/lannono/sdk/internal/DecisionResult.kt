package com.lannono.sdk.internal

import com.lannono.sdk.authentication.data.Decision

/**
 * A response callback's result that ends the transaction with [decision].
 */
class DecisionResult(val decision: Decision) : CallbackResult()
