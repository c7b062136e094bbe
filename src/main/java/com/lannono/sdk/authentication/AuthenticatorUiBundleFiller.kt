/*
 * Puts the whole UI data into a Bundle as one Parcelable, alongside the mechanism type,
 * requirement metadata and behavior-recording flag, so a reader unparcels it under one key instead
 * of separate title and description strings.
 */
package com.lannono.sdk.authentication

import android.os.Bundle
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.MechanismOptions

internal class AuthenticatorUiBundleFiller(
    private val uiData: AuthUiData,
    private val fragment: ExternalAuthFragment,
    private val mechanismOptions: MechanismOptions,
    private val requirementData: Metadata,
    private val behaviorRecordingEnabled: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("AUTHENTICATOR_UI_DATA_KEY", uiData)
        bundle.putString("MECHANISM_TYPE_KEY", fragment.mechanismType(mechanismOptions))
        bundle.putParcelable("REQUIREMENT_DATA_KEY", requirementData)
        bundle.putBoolean("BEHAVIOR_RECORDING_ENABLED", behaviorRecordingEnabled)
    }
}
