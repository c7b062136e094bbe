/*
 * Rebuilds ChallengeData from a parcel in the order it was written, recursing once per child.
 */
package com.lannono.sdk.authentication.data

import android.os.Parcel
import android.os.Parcelable

class ChallengeDataCreator : Parcelable.Creator<ChallengeData> {
    override fun createFromParcel(parcel: Parcel): ChallengeData = with(parcel) {
        ChallengeData(
            id = readString()!!,
            displayName = readString()!!,
            displayValue = readString()!!,
            challengeData = MutableList(readInt()) { ChallengeData.CREATOR.createFromParcel(parcel) }
        )
    }

    override fun newArray(size: Int): Array<ChallengeData?> = arrayOfNulls(size)
}
