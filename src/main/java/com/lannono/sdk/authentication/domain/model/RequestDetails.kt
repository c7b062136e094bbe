/*
 * Describes a transaction request: its context, channel, ids, service, segment, tags and several
 * string maps, all of them nullable. Gson serializes it as JSON using the listed keys, so the
 * stored field name and the JSON name can differ. The nested Builder collects values through
 * chained setters and builds the request in one call. Any value that is never set stays null.
 */
package com.lannono.sdk.authentication.domain.model

import com.lannono.sdk.authentication.domain.model.transactioncontext.context.TransactionContext
import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RequestDetails @JvmOverloads constructor(

    @Expose
    @SerializedName("context")
    val transactionContext: TransactionContext?,

    @Expose
    @SerializedName("transactionChannel")
    val transactionChannel: String?,

    @Expose
    @SerializedName("transactionId")
    val transactionId: String?,

    @Expose
    @SerializedName("externalSessionId")
    val externalSessionId: String?,

    @Expose
    @SerializedName("service")
    val service: String?,

    @Expose
    @SerializedName("segment")
    val segment: String?,

    @Expose
    @SerializedName("transactionTags")
    val transactionTags: List<String>?,

    @Expose
    @SerializedName("additionalMetadata")
    val additionalMetadata: Map<String, String>?,

    @Expose
    @SerializedName("additionalTransactionInformation")
    val additionalTransactionInformation: Map<String, String>?,

    @Expose
    @SerializedName("additionalContext")
    val additionalContext: Map<String, String>?,

    @Expose
    @SerializedName("customHeaders")
    val customHeaders: Map<String, String>? = null,

    ) : JsonModel {
    /**
     * Every builder field starts as null, so buildRequest with no setter called gives a request
     * whose properties are all null. Setting a value twice keeps the last one.
     */
    class Builder {
        private var transactionContext: TransactionContext? = null
        private var transactionChannel: String? = null
        private var transactionId: String? = null
        private var externalSessionId: String? = null
        private var service: String? = null
        private var segment: String? = null
        private var transactionTags: List<String>? = null
        private var additionalMetadata: Map<String, String>? = null
        private var additionalTransactionInformation: Map<String, String>? = null
        private var additionalContext: Map<String, String>? = null
        private var customHeaders: Map<String, String>? = null

        /**
         * Each setter uses apply to return this same builder, which lets calls be chained in any
         * order before buildRequest.
         */
        fun setTransactionContext(transactionContext: TransactionContext?) = apply {
            this.transactionContext = transactionContext
        }

        fun setTransactionChannel(transactionChannel: String?) = apply {
            this.transactionChannel = transactionChannel
        }

        fun setTransactionId(transactionId: String?) = apply { this.transactionId = transactionId }
        fun setExternalSessionId(externalSessionId: String?) = apply {
            this.externalSessionId = externalSessionId
        }

        fun setService(service: String?) = apply { this.service = service }

        fun setSegment(segment: String?) = apply { this.segment = segment }

        fun setTransactionTags(transactionTags: List<String>?) = apply {
            this.transactionTags = transactionTags
        }

        fun setAdditionalMetadata(additionalMetadata: Map<String, String>?) = apply {
            this.additionalMetadata = additionalMetadata
        }

        fun setAdditionalTransactionInformation(additionalTransactionInformation: Map<String, String>?) =
                apply {
                    this.additionalTransactionInformation = additionalTransactionInformation
                }

        fun setAdditionalContext(additionalContext: Map<String, String>?) = apply {
            this.additionalContext = additionalContext
        }

        /**
         * The headers are stored like every other value and go out under the customHeaders key.
         */
        fun setCustomHeaders(customHeaders: Map<String, String>?) = apply {
            this.customHeaders = customHeaders
        }

        /**
         * The arguments are positional and must follow the constructor's parameter order. Swapping
         * two same-typed values, such as transactionId and externalSessionId, would still compile.
         * Each call makes a new request from the builder's current values.
         */
        fun buildRequest() = RequestDetails(
            transactionContext,
            transactionChannel, transactionId, externalSessionId, service, segment,
            transactionTags, additionalMetadata, additionalTransactionInformation, additionalContext, customHeaders
        )
    }
}
