/*
 * Fills a Bundle with payment data plus the mechanism type, requirement metadata and
 * behavior-recording keys shared with the other fillers, so a receiver reads those three alike.
 */
package com.lannono.sdk.authentication

import android.os.Bundle
import com.lannono.sdk.authentication.domain.model.approval.PaymentData
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.MechanismOptions

internal class PaymentBundleFiller(
    private val paymentData: PaymentData,
    private val fragment: ExternalAuthFragment,
    private val mechanismOptions: MechanismOptions,
    private val requirementData: Metadata,
    private val behaviorRecordingEnabled: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("PAYMENT_DATA", paymentData)
        // Computed from the fragment each time the filler runs, not captured at construction.
        bundle.putString("MECHANISM_TYPE_KEY", fragment.mechanismType(mechanismOptions))
        bundle.putParcelable("REQUIREMENT_DATA_KEY", requirementData)
        bundle.putBoolean("BEHAVIOR_RECORDING_ENABLED", behaviorRecordingEnabled)
    }
}
