/*
 * Carries a key and its display value across an Android Parcel as two strings, written and read in
 * the same order; InterventionUiData nests these records inside its own parcel.
 */
package com.lannono.sdk.authentication.domain.model.intervention

import android.os.Parcel
import android.os.Parcelable

data class ResponseOption(val key: String, val displayValue: String) : Parcelable {

    class ResponseOptionCreator : Parcelable.Creator<ResponseOption> {
        override fun createFromParcel(parcel: Parcel): ResponseOption {
            val key = parcel.readString()
            val displayValue = parcel.readString()

            // The !! asserts throw if either string comes back null.
            return ResponseOption(key!!, displayValue!!)
        }

        override fun newArray(size: Int): Array<ResponseOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseOption> =
            ResponseOptionCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(displayValue)
    }

    override fun describeContents(): Int {
        return 0
    }
}
