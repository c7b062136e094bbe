/*
 * Carries the pattern screen's settings, four integers and two mode flags, through a Parcel so
 * they can be passed wherever Android expects a Parcelable.
 */
package com.lannono.sdk.authentication.ui.pattern

import android.os.Parcel
import android.os.Parcelable

data class PatternFragmentConfiguration(
  val title: Int,
  val description: Int,
  val rejectButtonLabel: Int,
  val numberOfDots: Int,
  val isConfirmation: Boolean,
  val isAuthentication: Boolean,
) : Parcelable {

  /**
   * The write order here must match the read order in createFromParcel; changing one without the
   * other shifts every value.
   */
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) = dest.run {
    writeInt(title)
    writeInt(description)
    writeInt(rejectButtonLabel)
    writeInt(numberOfDots)
    // Booleans are stored as 1 or 0; reading treats any non-zero value as true.
    writeInt(if (isConfirmation) 1 else 0)
    writeInt(if (isAuthentication) 1 else 0)
  }

  override fun describeContents(): Int = 0

  class ConfigurationCreator : Parcelable.Creator<PatternFragmentConfiguration> {

    override fun createFromParcel(source: Parcel): PatternFragmentConfiguration {
      return PatternFragmentConfiguration(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt() != 0,
        source.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<PatternFragmentConfiguration?> = arrayOfNulls(size)
  }

  /**
   * Naming the companion CREATOR exposes the static field Android looks up when unparcelling.
   */
  companion object CREATOR : Parcelable.Creator<PatternFragmentConfiguration> by ConfigurationCreator()
}
