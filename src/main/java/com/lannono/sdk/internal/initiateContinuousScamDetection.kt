/*
 * Holds one mutable transaction context id, which toString prints under the label
 * TransactionContextInternal.
 */
package com.lannono.sdk.internal

internal data class initiateContinuousScamDetection(
    var transactionContextId: String,
) {
    override fun toString(): String = "TransactionContextInternal(transactionContextId=" + transactionContextId + ")"
}
