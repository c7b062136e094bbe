package com.lannono.sdk.authentication.domain.model.transactioncontext.context

import com.lannono.arocontroller.model.policy.Metadata
import com.lannono.arocontroller.model.policy.authentication.Authenticator
import com.lannono.arocontroller.model.policy.requirements.RequirementsCombinationResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.DeviceAction
import com.lannono.sdk.authentication.domain.model.transactioncontext.Location
import com.lannono.sdk.authentication.domain.model.transactioncontext.Risk
import com.lannono.sdk.authentication.domain.model.transactioncontext.Transaction
import com.lannono.sdk.authentication.domain.model.transactioncontext.UserIdentity
import com.lannono.sdk.authentication.domain.model.transactioncontext.compliance.ComplianceRequirement
import com.lannono.sdk.authentication.domain.model.transactioncontext.compliance.ComplianceResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.device.Device
import com.lannono.sdk.authentication.domain.model.transactioncontext.payment.Payment
import com.lannono.sdk.authentication.domain.model.transactioncontext.telephony.Telephony
import com.lannono.sdk.common.data.network.model.JsonModel
import com.lannono.sdk.internal.CollectorConfig
import com.lannono.sdk.internal.InterventionData
import com.lannono.sdk.internal.ThreeDSecure
import com.google.gson.annotations.SerializedName

/**
 * Represents a transaction context.
 *
 * @property payments The list of payments associated with the transaction.
 * @property others The list of other objects or data associated with the transaction.
 * @property risk The list of risk objects associated with the transaction.
 * @property user The list of user identities associated with the transaction.
 * @property location The list of locations associated with the transaction.
 * @property device The list of devices associated with the transaction.
 * @property deviceAction The list of device actions associated with the transaction.
 * @property genericAction The list of generic actions associated with the transaction.
 * @property contextId The list of context IDs associated with the transaction.
 * @property source The list of context sources associated with the transaction.
 * @property type The list of context types associated with the transaction.
 * @property metadata The list of metadata associated with the transaction.
 * @property authenticator The list of authenticators associated with the transaction.
 * @property authentication The list of authentication results associated with the transaction.
 * @property collector The list of collector configurations associated with the transaction.
 * @property collection The list of collection results associated with the transaction.
 * @property complianceRequired The list of compliance requirements associated with the transaction.
 * @property complianceResult The list of compliance results associated with the transaction.
 * @property transaction The list of transactions associated with the context.
 * @property telephony The list of telephony information associated with the transaction.
 * @property telephoneResult The list of requirements combination results for telephony.
 * @property intervention The list of interventions associated with the transaction.
 * @property interventionResult The list of requirements combination results for interventions.
 * @property threeDSecure The list of 3D Secure data associated with the transaction.
 * @property threeDSecureResult The list of requirements combination results for 3D Secure.
 * @constructor Creates a TransactionContext instance.
 * @see JsonModel
 */
class TransactionContext @JvmOverloads constructor(
        @field:SerializedName("PAYMENT") val payments: List<Payment>? = null,
        @field:SerializedName("OTHER") val others: List<Map<String, String>>? = null,
        @field:SerializedName("RISK") val risk: List<Risk>? = null,
        @field:SerializedName("USER") val user: List<UserIdentity>? = null,
        @field:SerializedName("LOCATION") val location: List<Location>? = null,
        @field:SerializedName("DEVICE") val device: List<Device>? = null,
        @field:SerializedName("DEVICE_ACTION") val deviceAction: List<DeviceAction>? = null,
        @field:SerializedName("GENERIC_ACTION") val genericAction: List<Map<String, String>>? = null,
        @field:SerializedName("CONTEXT_ID") val contextId: List<String>? = null,
        @field:SerializedName("SOURCE") val source: List<ContextSource>? = null,
        @field:SerializedName("TYPE") val type: List<ContextType>? = null,
        @field:SerializedName("METADATA") val metadata: List<Metadata>? = null,
        @field:SerializedName("AUTHENTICATOR") val authenticator: List<Authenticator>? = null,
        @field:SerializedName("AUTHENTICATION") val authentication: List<RequirementsCombinationResult>? = null,
        @field:SerializedName("COLLECTOR") val collector: List<CollectorConfig>? = null,
        @field:SerializedName("COLLECTION") val collection: List<RequirementsCombinationResult>? = null,
        @field:SerializedName("COMPLIANCE_REQUIREMENT") val complianceRequired: List<ComplianceRequirement>? = null,
        @field:SerializedName("COMPLIANCE_RESULT") val complianceResult: List<ComplianceResult>? = null,
        @field:SerializedName("TRANSACTION") val transaction: List<Transaction>? = null,
        @field:SerializedName("TELEPHONY") val telephony: List<Telephony>? = null,
        @field:SerializedName("TELEPHONE_RESULT") val telephoneResult: List<RequirementsCombinationResult>? = null,
        @field:SerializedName("INTERVENTION") val intervention: List<InterventionData>? = null,
        @field:SerializedName("INTERVENTION_RESULT") val interventionResult: List<RequirementsCombinationResult>? = null,
        @field:SerializedName("THREE_D_SECURE") val threeDSecure: List<ThreeDSecure>? = null,
        @field:SerializedName("THREE_D_SECURE_RESULT") val threeDSecureResult: List<RequirementsCombinationResult>? = null
) : JsonModel {

    /**
     * Builder class for [TransactionContext].
     */
    data class Builder(
            var payments: List<Payment>? = null,
            var others: List<Map<String, String>>? = null,
            var risk: List<Risk>? = null,
            var user: List<UserIdentity>? = null,
            var location: List<Location>? = null,
            var device: List<Device>? = null,
            var deviceAction: List<DeviceAction>? = null,
            var genericAction: List<Map<String, String>>? = null,
            var contextId: List<String>? = null,
            var source: List<ContextSource>? = null,
            var type: List<ContextType>? = null,
            var metadata: List<Metadata>? = null,
            var authenticator: List<Authenticator>? = null,
            var authentication: List<RequirementsCombinationResult>? = null,
            var collector: List<CollectorConfig>? = null,
            var collection: List<RequirementsCombinationResult>? = null,
            var complianceRequired: List<ComplianceRequirement>? = null,
            var complianceResult: List<ComplianceResult>? = null,
            var transaction: List<Transaction>? = null,
            var telephony: List<Telephony>? = null,
            var telephoneResult: List<RequirementsCombinationResult>? = null,
            var intervention: List<InterventionData>? = null,
            var interventionResult: List<RequirementsCombinationResult>? = null,
            var threeDSecure: List<ThreeDSecure>? = null,
            var threeDSecureResult: List<RequirementsCombinationResult>? = null
    ) {
        /**
         * Sets the list of payments for the [TransactionContext].
         *
         * @param payments The list of payments.
         * @return The [Builder] instance for method chaining.
         */
        fun payments(payments: List<Payment>) = apply { this.payments = payments }

        /**
         * Sets the list of other data for the [TransactionContext].
         *
         * @param others The list of other data objects.
         * @return The [Builder] instance for method chaining.
         */
        fun others(others: List<Map<String, String>>) = apply { this.others = others }

        /**
         * Sets the list of risk data for the [TransactionContext].
         *
         * @param risk The list of risk data.
         * @return The [Builder] instance for method chaining.
         */
        fun risk(risk: List<Risk>) = apply { this.risk = risk }

        /**
         * Sets the list of user identities for the [TransactionContext].
         *
         * @param user The list of user identities.
         * @return The [Builder] instance for method chaining.
         */
        fun user(user: List<UserIdentity>) = apply { this.user = user }

        /**
         * Sets the list of locations for the [TransactionContext].
         *
         * @param location The list of locations.
         * @return The [Builder] instance for method chaining.
         */
        fun location(location: List<Location>) = apply { this.location = location }

        /**
         * Sets the list of devices for the [TransactionContext].
         *
         * @param device The list of devices.
         * @return The [Builder] instance for method chaining.
         */
        fun device(device: List<Device>) = apply { this.device = device }

        /**
         * Sets the list of device actions for the [TransactionContext].
         *
         * @param deviceAction The list of device actions.
         * @return The [Builder] instance for method chaining.
         */
        fun deviceAction(deviceAction: List<DeviceAction>) = apply { this.deviceAction = deviceAction }

        /**
         * Sets the list of generic actions for the [TransactionContext].
         *
         * @param genericAction The list of generic actions.
         * @return The [Builder] instance for method chaining.
         */
        fun genericAction(genericAction: List<Map<String, String>>) = apply { this.genericAction = genericAction }

        /**
         * Sets the list of context IDs for the [TransactionContext].
         *
         * @param contextId The list of context IDs.
         * @return The [Builder] instance for method chaining.
         */
        fun contextId(contextId: List<String>) = apply { this.contextId = contextId }

        /**
         * Sets the list of context sources for the [TransactionContext].
         *
         * @param source The list of context sources.
         * @return The [Builder] instance for method chaining.
         */
        fun source(source: List<ContextSource>) = apply { this.source = source }

        /**
         * Sets the list of context types for the [TransactionContext].
         *
         * @param type The list of context types.
         * @return The [Builder] instance for method chaining.
         */
        fun type(type: List<ContextType>) = apply { this.type = type }

        /**
         * Sets the list of metadata for the [TransactionContext].
         *
         * @param metadata The list of metadata.
         * @return The [Builder] instance for method chaining.
         */
        fun metadata(metadata: List<Metadata>) = apply { this.metadata = metadata }

        /**
         * Sets the list of authenticators for the [TransactionContext].
         *
         * @param authenticator The list of authenticators.
         * @return The [Builder] instance for method chaining.
         */
        fun authenticator(authenticator: List<Authenticator>) = apply { this.authenticator = authenticator }

        /**
         * Sets the list of authentication results for the [TransactionContext].
         *
         * @param authentication The list of authentication results.
         * @return The [Builder] instance for method chaining.
         */
        fun authentication(authentication: List<RequirementsCombinationResult>) = apply { this.authentication = authentication }

        /**
         * Sets the list of collector configurations for the [TransactionContext].
         *
         * @param collector The list of collector configurations.
         * @return The [Builder] instance for method chaining.
         */
        fun collector(collector: List<CollectorConfig>) = apply { this.collector = collector }

        /**
         * Sets the list of collection results for the [TransactionContext].
         *
         * @param collection The list of collection results.
         * @return The [Builder] instance for method chaining.
         */
        fun collection(collection: List<RequirementsCombinationResult>) = apply { this.collection = collection }

        /**
         * Sets the list of compliance requirements for the [TransactionContext].
         *
         * @param complianceRequired The list of compliance requirements.
         * @return The [Builder] instance for method chaining.
         */
        fun complianceRequired(complianceRequired: List<ComplianceRequirement>) = apply { this.complianceRequired = complianceRequired }

        /**
         * Sets the list of compliance results for the [TransactionContext].
         *
         * @param complianceResult The list of compliance results.
         * @return The [Builder] instance for method chaining.
         */
        fun complianceResult(complianceResult: List<ComplianceResult>) = apply { this.complianceResult = complianceResult }

        /**
         * Sets the list of transactions for the [TransactionContext].
         *
         * @param transaction The list of transactions.
         * @return The [Builder] instance for method chaining.
         */
        fun transaction(transaction: List<Transaction>) = apply { this.transaction = transaction }

        /**
         * Sets the list of telephony information for the [TransactionContext].
         *
         * @param telephony The list of telephony information.
         * @return The [Builder] instance for method chaining.
         */
        fun telephony(telephony: List<Telephony>) = apply { this.telephony = telephony }

        /**
         * Sets the list of requirements combination results for telephony for the [TransactionContext].
         *
         * @param telephoneResult The list of requirements combination results.
         * @return The [Builder] instance for method chaining.
         */
        fun telephoneResult(telephoneResult: List<RequirementsCombinationResult>) = apply { this.telephoneResult = telephoneResult }

        /**
         * Sets the list of interventions for the [TransactionContext].
         *
         * @param intervention The list of interventions.
         * @return The [Builder] instance for method chaining.
         */
        fun intervention(intervention: List<InterventionData>) = apply { this.intervention = intervention }

        /**
         * Sets the list of requirements combination results for interventions for the [TransactionContext].
         *
         * @param interventionResult The list of requirements combination results.
         * @return The [Builder] instance for method chaining.
         */
        fun interventionResult(interventionResult: List<RequirementsCombinationResult>) = apply { this.interventionResult = interventionResult }

        /**
         * Sets the list of 3D Secure data for the [TransactionContext].
         *
         * @param threeDSecure The list of 3D Secure data.
         * @return The [Builder] instance for method chaining.
         */
        fun threeDSecure(threeDSecure: List<ThreeDSecure>) = apply { this.threeDSecure = threeDSecure }

        /**
         * Sets the list of requirements combination results for 3D Secure for the [TransactionContext].
         *
         * @param threeDSecureResult The list of requirements combination results.
         * @return The [Builder] instance for method chaining.
         */
        fun threeDSecureResult(threeDSecureResult: List<RequirementsCombinationResult>) = apply { this.threeDSecureResult = threeDSecureResult }

        /**
         * Builds a [TransactionContext] using the provided builder settings.
         *
         * @return A [TransactionContext] instance.
         */
        fun build() = TransactionContext(payments, others, risk, user, location, device, deviceAction, genericAction, contextId, source, type,
                metadata, authenticator, authentication, collector, collection, complianceRequired, complianceResult, transaction, telephony, telephoneResult, intervention, interventionResult, threeDSecure, threeDSecureResult)
    }
}
