/*
 * Describes the result of one external service call as a JSON model; every field is nullable, so
 * readers must handle absent values.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext

import androidx.annotation.Keep
import com.lannono.sdk.authentication.domain.model.transactioncontext.context.ExternalContext
import com.lannono.sdk.common.data.network.model.JsonModel

@Keep
data class ExternalServiceResult(
    val id: String?,
    val latency: Long?,
    val retryCount: Int?,
    val resultType: ExternalServiceResultType?,
    val contextList: List<ExternalContext>?,
    val code: Int?,
    val body: String?,
    val debug: Map<ExternalServiceDebugType, String>?,
) : JsonModel
