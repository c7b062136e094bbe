/*
 * Converts challenge trees between three shapes: authenticator data becomes GenericChallengeData,
 * and lists of PolicyField or GenericChallengeData become ChallengeData lists. Each conversion
 * calls itself on the nested children, so the output keeps the tree shape of its input. When
 * producing ChallengeData, null text fields become empty strings and null or empty child lists
 * become empty lists.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData
import com.lannono.sdk.authentication.data.ChallengeData
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData

class ChallengeDataMapper {

    /**
     * Null children stay null instead of becoming an empty list, while non-null children are
     * mapped and copied into a new ArrayList.
     */
    fun toGenericChallengeData(data: AuthenticatorChallengeData): GenericChallengeData {
        return GenericChallengeData(
            id = data.id,
            displayName = data.displayName,
            displayValue = data.displayValue,
            genericChallengeData = data.authenticatorChallengeData
                ?.map { toGenericChallengeData(it) }
                ?.let { ArrayList(it) }
        )
    }

    fun toChallengeData(evpData: List<PolicyField>?): List<ChallengeData> {
        // This check also ends the recursion at leaf nodes.
        if (evpData == null || evpData.isEmpty()) return emptyList()

        return evpData.map { evp ->
            ChallengeData(
                evp.id ?: "",
                evp.displayName ?: "",
                evp.displayValue ?: "",
                toChallengeData(evp.challengeData)
            )
        }
    }

    fun toGenericChallengeData(challengeData: List<GenericChallengeData>?): List<ChallengeData> {
        if (challengeData == null || challengeData.isEmpty()) return emptyList()

        return challengeData.map { data ->
            ChallengeData(
                data.id ?: "",
                data.displayName ?: "",
                data.displayValue ?: "",
                toGenericChallengeData(data.genericChallengeData)
            )
        }
    }

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 9499489th call.
        @JvmStatic
        fun nextCounter(): Int {
            var fence = counterA
            // counterA starts at 0, so the first call already refreshes counterB; after that a
            // refresh happens when counterA is 9499489, 18998978 and so on.
            if (fence % 9499489 == 0) counterB = Thread.currentThread().priority
            fence++
            counterA = fence
            return counterB
        }
    }
}
