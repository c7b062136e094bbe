package com.lannono.sdk.internal

import android.os.Parcel
import android.os.Parcelable

/**
 * The transaction and external session ids a requirement carries; [AuthMetadataMapper] turns it
 * into the ExternalAuthMetadata handed to external authenticator fragments.
 */
data class AroAuthMetadata(
    val transactionId: String?,
    val externalSessionId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(externalSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AroAuthMetadata> {
        override fun createFromParcel(parcel: Parcel): AroAuthMetadata {
            return AroAuthMetadata(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AroAuthMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
