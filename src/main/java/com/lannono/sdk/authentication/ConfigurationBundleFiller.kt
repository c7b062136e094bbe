/*
 * Packs a PIN fragment configuration into a Bundle together with the fragment's mechanism type for
 * the given options, the requirement metadata and the behavior-recording flag.
 */
package com.lannono.sdk.authentication

import android.os.Bundle
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.MechanismOptions

internal class ConfigurationBundleFiller(
    private val configuration: PinFragmentConfiguration,
    private val fragment: ExternalAuthFragment,
    private val mechanismOptions: MechanismOptions,
    private val requirementData: Metadata,
    private val behaviorRecordingEnabled: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("CONFIGURATION_KEY", configuration)
        // These last three keys match the other fillers, so a receiver can read them the same way
        // whatever the main payload is.
        bundle.putString("MECHANISM_TYPE_KEY", fragment.mechanismType(mechanismOptions))
        bundle.putParcelable("REQUIREMENT_DATA_KEY", requirementData)
        bundle.putBoolean("BEHAVIOR_RECORDING_ENABLED", behaviorRecordingEnabled)
    }
}
