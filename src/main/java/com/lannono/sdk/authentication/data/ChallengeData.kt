/*
 * A Parcelable tree of challenge entries: each node writes its three strings, a child count, then
 * each child in turn, in the order ChallengeDataCreator reads them back.
 */
package com.lannono.sdk.authentication.data

import android.os.Parcel
import android.os.Parcelable

data class ChallengeData(
    val id: String,
    val displayName: String,
    val displayValue: String,
    val challengeData: List<ChallengeData>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(displayName)
            writeString(displayValue)
            // The count tells the reader how many nested records follow, e.g. 2 means two child
            // records come next.
            writeInt(challengeData.size)
            challengeData.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeData> = ChallengeDataCreator()
    }
}
