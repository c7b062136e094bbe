/*
 * Holds one factor type with an optional mutable outcome, a name-to-outcome map, a timestamp,
 * metadata and an optional label. The map defaults to a new empty mutable map, and @JvmOverloads
 * gives Java constructors that omit label, or both label and factorsByName.
 */
package com.lannono.sdk.internal

import java.util.Random

internal open class TenantConfig @JvmOverloads constructor(
    val factorType: AuthMechanismFactorType,
    var factorTypes: RequirementOutcome?,
    val factorsByName: Map<String, RequirementOutcome> = mutableMapOf(),
    val timestamp: Long,
    val metadata: Metadata,
    val label: String? = null
) {
    companion object {
        var challengeId = 0

        var challengeCounter = 0

        @JvmName(name = "nextChallengeId")
        fun nextChallengeId(): Int {
            val current = challengeCounter
            val remainder = current % 5526385
            challengeCounter = current + 1
            return if (remainder != 0) challengeId else {
                challengeId = Random().nextInt()
                challengeId
            }
        }
    }
}
