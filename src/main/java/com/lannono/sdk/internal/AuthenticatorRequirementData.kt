/*
 * Carries an authenticator's requirements (a mechanism mode, a list of challenge entries and
 * optional details) across Android `Parcel` boundaries. `writeToParcel` writes the fields in a
 * fixed order, and `CREATOR.createFromParcel` reads them back in that same order, so a change to
 * one side must be mirrored in the other. The nullable mechanism type, the timestamp and both maps
 * are each preceded by a 0/1 presence flag. Enums travel by name and are restored with `valueOf`.
 */
package com.lannono.sdk.internal

import android.os.Parcel
import android.os.Parcelable
import com.lannono.arocontroller.authentication.model.AuthenticatorChallengeData
import com.lannono.arocontroller.authentication.model.MechanismMode
import com.lannono.arocontroller.authentication.model.MechanismType

data class AuthenticatorRequirementData(
    val mechanismMode: MechanismMode,
    val challengeData: List<AuthenticatorChallengeData>,
    val classname: String? = null,
    val mechanismType: MechanismType? = null,
    val requestChallenge: String? = null,
    val lastBound: Long? = null,
    var additionalContext: Map<String, String>? = null,
    val additionalAttributes: Map<String, String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // On the reading side `valueOf` throws `IllegalArgumentException` if this name is not
            // a constant of `MechanismMode`.
            writeString(mechanismMode.name)
            // The count comes first so the reader knows how many `readParcelable` calls to make;
            // two challenges write 2 followed by two parcelables.
            writeInt(challengeData.size)
            challengeData.forEach {
                writeParcelable(it, flags)
            }
            writeString(classname)
            // The flag tells the reader whether a name string follows.
            if (mechanismType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(mechanismType.name)
            }
            writeString(requestChallenge)
            // A `Parcel` long has no null form, so 0 means absent and 1 is followed by the value.
            if (lastBound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(lastBound)
            }

            // Map layout is flag, size, then key/value string pairs; `{"a"="b"}` writes 1, 1, "a",
            // "b".
            if (additionalContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(additionalContext!!.size)
                additionalContext?.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }

            if (additionalAttributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(additionalAttributes!!.size)
                additionalAttributes.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthenticatorRequirementData> {
        // Entries read from the parcel are taken as they come, nulls included.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AuthenticatorRequirementData {
            val mode = with(parcel) {
                val mode = MechanismMode.valueOf(readString()!!)
                val size = readInt()
                val data = ArrayList<AuthenticatorChallengeData?>(size)
                for (i in 0 until size) {
                    // This class's loader is used to resolve each parcelable's class.
                    data.add(readParcelable(AuthenticatorRequirementData::class.java.classLoader))
                }
                val classname = readString()
                val mechanismType =
                    if (readInt() == 0) null else MechanismType.valueOf(readString()!!)
                val requestChallenge = readString()
                val lastBound = if (readInt() == 0) null else readLong()

                val additionalContext: MutableMap<String?, String?>? =
                    if (readInt() == 0) null
                    else (0 until readInt()).associateTo(
                        mutableMapOf()
                    ) { readString() to readString() }
                val additionalAttributes: MutableMap<String?, String?>? =
                    if (readInt() == 0) null
                    else (0 until readInt()).associateTo(
                        mutableMapOf()
                    ) { readString() to readString() }

                // The block evaluates to this instance, which is stored in `mode` and returned.
                AuthenticatorRequirementData(
                    mode,
                    data as List<AuthenticatorChallengeData>,
                    classname,
                    mechanismType,
                    requestChallenge,
                    lastBound,
                    additionalContext as Map<String, String>?,
                    additionalAttributes as Map<String, String>?
                )
            }
            return mode
        }

        /**
         * Every slot starts null until the caller fills it.
         */
        override fun newArray(size: Int): Array<AuthenticatorRequirementData?> {
            return arrayOfNulls(size)
        }
    }
}
