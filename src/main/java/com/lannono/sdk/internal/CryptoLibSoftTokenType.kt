/*
 * Maps a network TransactionResult and a PolicyDecisionType onto the SDK's authentication model
 * types. A decision type other than ALLOW or DENY is rejected with a DisplayFlags error.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.DecisionDetails
import com.lannono.sdk.authentication.domain.model.DecisionType
import com.lannono.sdk.CallsignError
import com.lannono.sdk.common.data.network.model.PolicyDecisionType
import com.lannono.sdk.common.data.network.model.TransactionResult

object CryptoLibSoftTokenType {

    @JvmStatic
    fun toDecisionDetails(
        result: TransactionResult
    ): DecisionDetails {
        // A null rationale becomes an empty string, and each call builds a new ChallengeDataMapper
        // for the data mapping results.
        return DecisionDetails(
            result.rationale.orEmpty(),
            result.message,
            ChallengeDataMapper().toGenericChallengeData(result.dataMappingResults),
        )
    }

    @JvmStatic
    @Throws(DisplayFlags::class)
    fun toDecisionType(type: PolicyDecisionType): DecisionType =
        when (type) {
            PolicyDecisionType.ALLOW -> DecisionType.ALLOW
            PolicyDecisionType.DENY -> DecisionType.DENY
            else -> {
                // Every type other than ALLOW and DENY is reported as SERVER_ERROR, with a message
                // naming that type.
                val builder = DisplayFlags.ErrorBuilder(CallsignError.SERVER_ERROR)
                builder.message = "Unsupported DecisionType: $type"
                throw builder.build()
            }
        }
}
