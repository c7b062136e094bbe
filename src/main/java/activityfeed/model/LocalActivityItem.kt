/*
 * Holds one activity entry in app-side form and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, with the details map written as a
 * count followed by key/value pairs. The creator reads them back in exactly that order, so both
 * sides must change together.
 */
package activityfeed.model

import android.os.Parcel
import android.os.Parcelable

data class LocalActivityItem(

    val transactionId: String,

    val result: String,

    val completedTimestamp: Long,

    val organisationId: String,

    val organisationDisplayName: String,

    val activityType: String,

    val activityDetails: HashMap<String, String>,

    val activityLogoUrl: String?,

    val serviceName: String?

) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeString(result)
        out.writeLong(completedTimestamp)
        out.writeString(organisationId)
        out.writeString(organisationDisplayName)
        out.writeString(activityType)
        // The size prefix tells createFromParcel how many key/value pairs to read; for example, a
        // map of 2 entries writes 2 and then four strings.
        out.writeInt(activityDetails.size)
        (activityDetails as Map<String, String>).entries.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeString(activityLogoUrl)
        out.writeString(serviceName)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalActivityItem> = LocalActivityItemCreator()
    }

    class LocalActivityItemCreator : Parcelable.Creator<LocalActivityItem> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LocalActivityItem {
            val transactionId = parcel.readString()
            val result = parcel.readString()
            val completedTimestamp = parcel.readLong()
            val organisationId = parcel.readString()
            val organisationDisplayName = parcel.readString()
            val activityType = parcel.readString()
            val activityDetailsSize = parcel.readInt()
            val activityDetails = HashMap<String?, String?>(activityDetailsSize)
            for (i in 0 until activityDetailsSize) {
                activityDetails[parcel.readString()] = parcel.readString()
            }
            val activityLogoUrl = parcel.readString()
            val serviceName = parcel.readString()
            // The !! assertions throw NullPointerException if a non-nullable string field was
            // written as null; the logo URL and service name may stay null.
            return LocalActivityItem(
                transactionId!!,
                result!!,
                completedTimestamp,
                organisationId!!,
                organisationDisplayName!!,
                activityType!!,
                activityDetails as HashMap<String, String>,
                activityLogoUrl,
                serviceName
            )
        }

        override fun newArray(size: Int): Array<LocalActivityItem?> {
            return arrayOfNulls(size)
        }
    }
}
