/*
 * Carries data-collector settings through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: mode name, timeout,
 * accuracy, the type list, then a presence flag, a size and key/value pairs for the attribute map.
 * Changing one side without the other makes reads misaligned.
 */
package com.lannono.sdk.internal

import android.os.Parcel
import android.os.Parcelable
import com.lannono.datacollector.CollectionMode

data class DataCollectorRequirementData(
    val mode: CollectionMode = CollectionMode.POLICY_DRIVEN,
    val timeout: Long,
    val locationAccuracy: Int,
    val requirementsCollectorTypes: List<String>? = null,
    val additionalCollectorAttributes: Map<String, String>? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataCollectorRequirementData> {
            override fun createFromParcel(parcel: Parcel): DataCollectorRequirementData {
                // The mode is stored by its enum name, so a renamed constant or a null string
                // makes this line throw.
                val mode = CollectionMode.valueOf(parcel.readString()!!)
                val timeout = parcel.readLong()
                val locationAccuracy = parcel.readInt()
                // A null list written with writeStringList reads back as null, not as an empty
                // list.
                val requirementsCollectorTypes = parcel.createStringArrayList()
                // The 0/1 flag keeps a null map distinct from an empty one, which is written as
                // flag 1 with size 0.
                val additionalCollectorAttributes = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // LinkedHashMap restores entries in the order writeToParcel wrote them.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                } else {
                    null
                }
                return DataCollectorRequirementData(
                    mode,
                    timeout,
                    locationAccuracy,
                    requirementsCollectorTypes,
                    additionalCollectorAttributes
                )
            }

            override fun newArray(size: Int): Array<DataCollectorRequirementData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode.name)
        dest.writeLong(timeout)
        dest.writeInt(locationAccuracy)
        dest.writeStringList(requirementsCollectorTypes)

        additionalCollectorAttributes.let {
            if (it == null) {
                // Writing 0 with no size or entries here matches the reader, which skips the size
                // when the flag is 0.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((key, value) in it) {
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }
    }
}
