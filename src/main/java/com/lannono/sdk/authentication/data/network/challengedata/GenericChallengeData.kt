/*
 * Holds one piece of challenge data (id, display name, display value) plus an optional list of
 * nested items of the same type, so it forms a tree. writeToParcel walks the tree depth-first and
 * CREATOR rebuilds it by reading in the same order. fromChallengeData turns a list of
 * AuthenticatorChallengeData into one root item through ChallengeDataMapper2 and the mapper from
 * DependencyProvider.
 */
package com.lannono.sdk.authentication.data.network.challengedata

import android.os.Parcel
import android.os.Parcelable
import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData
import com.lannono.sdk.common.data.network.model.JsonModel
import com.lannono.sdk.internal.ChallengeDataMapper2
import com.lannono.util.DependencyProvider

data class GenericChallengeData(
    val id: String?,
    val displayName: String?,
    val displayValue: String?,
    var genericChallengeData: List<GenericChallengeData>?
) : Parcelable, JsonModel {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(displayValue)
        // A 0/1 null marker, then the size and each nested item.
        val children = genericChallengeData
        if (children == null) {
            parcel.writeInt(0)
            return
        }
        // The marker lets a null child list and an empty one survive the round trip as different
        // values.
        parcel.writeInt(1)
        parcel.writeInt(children.size)
        for (child in children) {
            // Each child writes its own fields and its own children before the next sibling, so
            // the parcel stream is a pre-order walk of the tree.
            child.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericChallengeData> {
            override fun createFromParcel(parcel: Parcel): GenericChallengeData {
                val id = parcel.readString()
                val displayName = parcel.readString()
                val displayValue = parcel.readString()
                // Mirrors writeToParcel exactly: a 0 marker gives null, and any other value is
                // followed by a count and that many items.
                val children = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<GenericChallengeData>(size)
                    for (index in 0 until size) {
                        // Recursing through createFromParcel reads each child's whole subtree
                        // before moving on to the next sibling.
                        list.add(createFromParcel(parcel))
                    }
                    list
                }
                return GenericChallengeData(id, displayName, displayValue, children)
            }

            override fun newArray(size: Int): Array<GenericChallengeData?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromChallengeData(challengeData: List<AuthenticatorChallengeData>): GenericChallengeData? {
            val mapper = DependencyProvider.getInstance()
                    .createChallengeDataListMapper()
            // An empty input list yields null rather than an empty item.
            return if (challengeData.isNotEmpty()) {
                val genericChallengeData =
                    ChallengeDataMapper2.toGenericChallengeData(challengeData[0], mapper.challengeDataMapper)
                val genericChallengeDataList = mutableListOf<GenericChallengeData>()
                // Entries from index 2 on become the nested data of the first one.
                (2 until challengeData.size).forEach { index ->
                    genericChallengeDataList.add(
                        ChallengeDataMapper2.toGenericChallengeData(challengeData[index], mapper.challengeDataMapper)
                    )
                }
                // Replaces whatever nested list the mapper set on the root.
                genericChallengeData.genericChallengeData = genericChallengeDataList
                genericChallengeData
            } else {
                null
            }
        }
    }
}
