/*
 * Carries a transaction id and an external session id between Android components as a Parcelable.
 * The companion can also build one from an AroAuthMetadata by handing it to AuthMetadataMapper.
 */
package com.lannono.sdk.authentication.data.local.externalauth

import android.os.Parcel
import android.os.Parcelable
import com.lannono.sdk.internal.AroAuthMetadata
import com.lannono.sdk.internal.AuthMetadataMapper
import com.lannono.util.DependencyProvider

data class ExternalAuthMetadata(
    var transactionId: String?,
    var externalSessionId: String?
) : Parcelable {

    /**
     * Writes both strings in a fixed order that CREATOR reads back in the same order, so
     * reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(externalSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalAuthMetadata> {
            override fun createFromParcel(parcel: Parcel) = ExternalAuthMetadata(
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ExternalAuthMetadata>(size)
        }

        @JvmStatic
        fun fromAroAuthMetadata(aroAuthMetadata: AroAuthMetadata?): ExternalAuthMetadata? {
            val authMetadataMapper = DependencyProvider.getInstance().createAuthMetadataMapper()
            // A null input skips the mapper and returns null.
            return aroAuthMetadata?.let { AuthMetadataMapper.toExternalAuthMetadata(it) }
        }
    }
}
