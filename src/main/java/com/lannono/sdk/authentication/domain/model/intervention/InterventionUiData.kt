/*
 * Lets an intervention's name, content and response options cross an Android Parcel. writeToParcel
 * writes the name, the content, the option count and then each option. The creator reads them back
 * in that same order and hands each option to ResponseOption's creator, so both sides must change
 * together.
 */
package com.lannono.sdk.authentication.domain.model.intervention

import android.os.Parcel
import android.os.Parcelable

data class InterventionUiData(
    val name: String,
    val content: String,
    val responseOptions: List<ResponseOption>
) : Parcelable {
    class InterventionUiDataCreator : Parcelable.Creator<InterventionUiData> {
        override fun createFromParcel(parcel: Parcel): InterventionUiData {
            val name = parcel.readString()
            val content = parcel.readString()
            // The count sets how many options follow; a count of 0 yields an empty list.
            val responseOptionsSize = parcel.readInt()
            val responseOptions = ArrayList<ResponseOption>(responseOptionsSize)
            for (i in 0 until responseOptionsSize) {
                responseOptions.add(ResponseOption.CREATOR.createFromParcel(parcel))
            }

            // A null string read back here throws at !!, since both fields are non-null.
            return InterventionUiData(name!!, content!!, responseOptions)
        }

        override fun newArray(size: Int): Array<InterventionUiData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterventionUiData> =
            InterventionUiData.InterventionUiDataCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(content)
        parcel.writeInt(responseOptions.size)
        responseOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
