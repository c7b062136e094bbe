/*
 * Converts an AuthenticatorChallengeData into a GenericChallengeData. It copies the id, display
 * name and display value, and hands each nested entry to the ChallengeDataMapper passed in.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData

public class ChallengeDataMapper2(@JvmField public val challengeDataMapper: ChallengeDataMapper) {

    public companion object {
        /**
         * A null nested list stays null and does not become empty. A present list, even an empty
         * one, is copied into a new ArrayList, keeping the order of the entries.
         */
        @JvmStatic
        public fun toGenericChallengeData(
            arocontrollerChallengeData: AuthenticatorChallengeData,
            challengeDataMapper: ChallengeDataMapper
        ): GenericChallengeData = GenericChallengeData(
            id = arocontrollerChallengeData.id,
            displayName = arocontrollerChallengeData.displayName,
            displayValue = arocontrollerChallengeData.displayValue,
            genericChallengeData = arocontrollerChallengeData.authenticatorChallengeData?.map { conditionalChallengeData ->
                challengeDataMapper.toGenericChallengeData(conditionalChallengeData)
            }?.let { ArrayList(it) }
        )
    }
}
