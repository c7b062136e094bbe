package com.lannono.sdk.internal

import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData
import com.lannono.sdk.authentication.data.network.challengedata.GenericChallengeData

internal class ChallengeDataMapper {

    fun toGenericChallengeData(data: AuthenticatorChallengeData): GenericChallengeData {
        return GenericChallengeData(
            id = data.id,
            displayName = data.displayName,
            displayValue = data.displayValue,
            authenticatorChallengeData = data.authenticatorChallengeData
                ?.map { toGenericChallengeData(it) }
                ?.let { ArrayList(it) }
        )
    }
}
