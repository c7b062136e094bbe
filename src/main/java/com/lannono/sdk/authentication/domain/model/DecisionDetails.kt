/*
 * Immutable outcome details: the mechanisms behind a decision, an optional message, the mapped
 * challenge data and extra string pairs, which default to an empty map.
 */
package com.lannono.sdk.authentication.domain.model

import com.lannono.sdk.authentication.data.ChallengeData
import com.lannono.sdk.internal.AuthMechanism

data class DecisionDetails(
    val rational: List<AuthMechanism>,
    val message: String?,
    val dataMappingResult: List<ChallengeData>,
    val additionalDecisionData: Map<String, String> = mapOf(),
)
