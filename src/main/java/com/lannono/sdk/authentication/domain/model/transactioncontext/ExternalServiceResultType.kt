package com.lannono.sdk.authentication.domain.model.transactioncontext

import androidx.annotation.Keep

/**
 * How an external service call in a transaction ended.
 */
@Keep
enum class ExternalServiceResultType {
    SUCCESS,
    FAILURE,
}
