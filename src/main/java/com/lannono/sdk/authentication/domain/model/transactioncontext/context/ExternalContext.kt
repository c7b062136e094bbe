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

/**
 * Context data of a given [ContextType] and [ContextSource], holding the
 * deserialized JSON objects as direct properties. Every property may be null.
 *
 * @property contextId The identifier of this context.
 * @property source Where this context came from.
 * @property type The category of this context.
 * @property device The [Device] context.
 * @property location The [Location] context.
 * @property authenticator The [Authenticator] data.
 * @property authentication The result of authentication requirements.
 * @property collector The [CollectorConfig] data.
 * @property collection The result of collection requirements.
 * @property telephony The [Telephony] data.
 * @property telephoneResult The result of telephony requirements.
 * @property intervention The intervention data.
 * @property interventionResult The result of intervention requirements.
 * @property threeDSecure The 3-D Secure data.
 * @property threeDSecureResult The result of 3-D Secure requirements.
 * @property risk The [Risk] context.
 * @property payment The [Payment] context.
 * @property complianceRequired The [ComplianceRequirement] definition.
 * @property complianceResult The [ComplianceResult] data.
 * @property user The [UserIdentity] context.
 * @property transaction The [Transaction] details.
 * @property other A map of custom string values.
 * @property deviceAction The [DeviceAction] data.
 * @property genericAction A map of generic action values.
 */
data class ExternalContext(
    val contextId: String?,
    val source: ContextSource?,
    val type: ContextType?,

    val metadata: Metadata?,
    val device: Device?,
    val location: Location?,
    val authenticator: Authenticator?,
    val authentication: RequirementsCombinationResult?,
    val collector: CollectorConfig?,
    val collection: RequirementsCombinationResult?,

    val risk: Risk?,

    val payment: Payment?,
    val complianceRequired: ComplianceRequirement?,
    val complianceResult: ComplianceResult?,
    val user: UserIdentity?,
    val transaction: Transaction?,
    val telephony: Telephony?,
    val telephoneResult: RequirementsCombinationResult?,
    val intervention: InterventionData?,
    val interventionResult: RequirementsCombinationResult?,
    val threeDSecure: ThreeDSecure?,
    val threeDSecureResult: RequirementsCombinationResult?,

    val other: Map<String, String>?,

    val deviceAction: DeviceAction?,
    val genericAction: Map<String, String>?,

    ) : JsonModel
