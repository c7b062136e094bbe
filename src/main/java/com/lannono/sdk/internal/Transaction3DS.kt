/*
 * Carries a transaction's id, currency, amount, channel, payment and extra attributes as a
 * JsonModel.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel

data class Transaction3DS(
    val transactionId: String?,
    val currency: String?,
    val amount: Double?,
    val channel: String?,
    val payment: PaymentInfo?,
    val additionalAttributes: Map<String, String>?
) : JsonModel
