/*
 * Pairs a decision type with details that may be null.
 */
package com.lannono.sdk.authentication.data

import com.lannono.sdk.authentication.domain.model.DecisionDetails
import com.lannono.sdk.authentication.domain.model.DecisionType

data class Decision(
    val type: DecisionType,
    val details: DecisionDetails?
)
