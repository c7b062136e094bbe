package com.lannono.sdk.common.data.network.model

import com.lannono.arocontroller.model.policy.requirements.Metadata
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData
import com.lannono.sdk.authentication.domain.model.transactioncontext.ExternalServiceResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.compliance.ComplianceResult
import com.lannono.sdk.internal.AuthMechanism
import com.lannono.sdk.internal.Authenticator
import com.lannono.sdk.internal.Control as TransactionControl
import com.lannono.sdk.internal.setAdditionalMetadata as TransactionPolicy
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys absent from the JSON stay null.
 * SerializedName fixes each wire key independently of the property name. Java serialization of an
 * instance requires every non-null property value to be serializable too.
 */
data class TransactionResult(
    @SerializedName("decisionId") val decisionId: String? = null,
    @SerializedName("metadata") val metadata: Metadata? = null,
    @SerializedName("policy") val policy: TransactionPolicy? = null,
    @SerializedName("rulesets") val rulesets: List<Authenticator>? = null,
    @SerializedName("complianceResults") val complianceResults: List<ComplianceResult>? = null,
    @SerializedName("externalServiceResults") val externalServiceResults: List<ExternalServiceResult>? = null,
    @SerializedName("control") val control: TransactionControl? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("decision") var decision: PolicyDecisionType? = null,
    @SerializedName("rationale") val rationale: List<AuthMechanism>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("dataMappingResults") val dataMappingResults: List<GenericChallengeData>? = null,
) : JsonModel, Serializable
