/*
 * Copies the UI title and description, the fragment's mechanism type, the requirement metadata and
 * the behavior-recording flag into a Bundle; as a (Bundle) -> Unit it fits wherever a
 * bundle-filling lambda is taken.
 */
package com.lannono.sdk.authentication

import android.os.Bundle
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.MechanismOptions

internal class AuthUiBundleFiller(
    private val uiData: AuthUiData,
    private val fragment: ExternalAuthFragment,
    private val mechanismOptions: MechanismOptions,
    private val requirementData: Metadata,
    private val behaviorRecordingEnabled: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("TRANSACTION_TITLE", uiData.title)
        bundle.putString("TRANSACTION_DESCRIPTION", uiData.description)
        // Asked of the fragment on each invoke, not when the filler is built.
        bundle.putString("MECHANISM_TYPE_KEY", fragment.mechanismType(mechanismOptions))
        bundle.putParcelable("REQUIREMENT_DATA_KEY", requirementData)
        bundle.putBoolean("BEHAVIOR_RECORDING_ENABLED", behaviorRecordingEnabled)
    }
}
