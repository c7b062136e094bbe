/*
 * Carries a requirement's identifier, optional auth metadata, authenticator and data-collector
 * data, a mode and mutable processing state, and moves them across a Parcel. writeToParcel writes
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must change together; after a round trip activityInfo takes its default of null.
 */
package com.lannono.sdk.internal

import android.os.Parcel
import android.os.Parcelable
import com.lannono.arocontroller.model.RequirementMode

data class Metadata(val requirementId: String,
                             val metadata: AroAuthMetadata? = null,
                             val authenticatorRequirementData: AuthenticatorRequirementData? = null,
                             val dataCollectorRequirementData: DataCollectorRequirementData? = null,
                             val requirementMode: RequirementMode = RequirementMode.POLICY_DRIVEN,
                             var activityInfo: AroProcessingState? = null): Parcelable {

    override fun toString(): String {
        return "RequirementData(requirementId=$requirementId, metadata=$metadata, " +
            "authenticatorRequirementData=$authenticatorRequirementData, " +
            "dataCollectorRequirementData=$dataCollectorRequirementData, requirementMode=$requirementMode, " +
            "activityInfo=$activityInfo)"
    }

    // activityInfo is not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requirementId)
        // writeParcelable records the concrete class as well as the value, so a null metadata
        // survives the round trip and reading needs a class loader.
        parcel.writeParcelable(metadata, flags)
        // A 0 or 1 flag precedes each nested object so the reader knows whether to call its
        // createFromParcel.
        if (authenticatorRequirementData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authenticatorRequirementData.writeToParcel(parcel, flags)
        }
        if (dataCollectorRequirementData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dataCollectorRequirementData.writeToParcel(parcel, flags)
        }
        // Stored by enum name; valueOf on read throws for a name that no longer exists.
        parcel.writeString(requirementMode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            // The non-null assertions throw if the parcel holds a null requirementId or mode name.
            return Metadata(parcel.readString()!!,
                parcel.readParcelable(Metadata::class.java.classLoader),
                if (parcel.readInt() != 0) AuthenticatorRequirementData.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) DataCollectorRequirementData.CREATOR.createFromParcel(parcel) else null,
                RequirementMode.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
