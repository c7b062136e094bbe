package com.lannono.sdk.common.data.network.model

import com.lannono.arocontroller.model.policy.requirements.Metadata
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData
import com.lannono.sdk.authentication.domain.model.transactioncontext.ExternalServiceResult
import com.lannono.sdk.authentication.domain.model.transactioncontext.compliance.ComplianceResult
import com.lannono.sdk.internal.AuthMechanism
import com.lannono.sdk.internal.Authenticator
import com.lannono.sdk.internal.TransactionControl
import com.lannono.sdk.internal.TransactionPolicy
import java.io.Serializable
import json.JsonFieldName

/**
 * Every field is nullable with a null default, so keys absent from the JSON stay null.
 * JsonFieldName fixes each wire key independently of the property name. Java serialization of an
 * instance requires every non-null property value to be serializable too.
 */
data class TransactionResult(
    @JsonFieldName("decisionId") val decisionId: String? = null,
    @JsonFieldName("metadata") val metadata: Metadata? = null,
    @JsonFieldName("policy") val policy: TransactionPolicy? = null,
    @JsonFieldName("rulesets") val rulesets: List<Authenticator>? = null,
    @JsonFieldName("complianceResults") val complianceResults: List<ComplianceResult>? = null,
    @JsonFieldName("externalServiceResults") val externalServiceResults: List<ExternalServiceResult>? = null,
    @JsonFieldName("control") val control: TransactionControl? = null,
    @JsonFieldName("timestamp") val timestamp: Long? = null,
    @JsonFieldName("decision") var decision: PolicyDecisionType? = null,
    @JsonFieldName("rationale") val rationale: List<AuthMechanism>? = null,
    @JsonFieldName("message") val message: String? = null,
    @JsonFieldName("dataMappingResults") val dataMappingResults: List<GenericChallengeData>? = null,
) : JsonModel, Serializable
