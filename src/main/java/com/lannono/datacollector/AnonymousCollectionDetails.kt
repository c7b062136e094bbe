/*
 * Holds the identifiers, optional custom attributes, chosen collectors and optional
 * activity/lifecycle pair for a collection run that has no user ID. Callers create a Builder with
 * the session and transaction IDs, chain collect calls that append collector types, then call
 * build. Build rejects empty IDs and wraps any stored activity and lifecycle in weak references.
 */
package com.lannono.datacollector

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType.CALL_STATUS
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType.MOBILE_DEVICE
import com.lannono.sdk.authentication.domain.model.transactioncontext.CollectorType.MOBILE_LOCATION
import com.lannono.sdk.internal.AroProcessingState
import java.lang.ref.WeakReference

class AnonymousCollectionDetails private constructor(
    val sessionId: String,
    val transactionId: String,
    val customAttributes: Map<String, String>? = null,
    val collectors: List<CollectorType>,
    val activityInfo: AroProcessingState? = null,
) {

    /**
     * Because this is a data class, its equals, hashCode and copy cover only sessionId and
     * transactionId, not the collectors or attributes gathered later.
     */
    data class Builder(
        private val sessionId: String,
        private val transactionId: String,
    ) {

        private val collectorTypes = mutableListOf<CollectorType>()
        private var customAttributes: Map<String, String>? = null
        private var activity: Activity? = null
        private var lifecycle: Lifecycle? = null
        /**
         * Each collect call appends without checking, so calling collectLocation twice lists
         * MOBILE_LOCATION twice.
         */
        fun collectCallStatus(): Builder = apply { collectorTypes.add(CALL_STATUS) }
        fun collectDeviceInfo(): Builder = apply { collectorTypes.add(MOBILE_DEVICE) }
        fun collectLocation(): Builder = apply { collectorTypes.add(MOBILE_LOCATION) }
        fun customAttributes(customAttributes: Map<String, String>): Builder = apply {
            this.customAttributes = customAttributes
        }

        fun collectLocation(componentActivity: ComponentActivity): Builder = apply {
            collectorTypes.add(CollectorType.MOBILE_LOCATION)
            activity = componentActivity
            lifecycle = componentActivity.lifecycle
        }


        fun collectLocation(activity: Activity, lifecycle: Lifecycle): Builder = apply {
            collectorTypes.add(CollectorType.MOBILE_LOCATION)
            this.activity = activity
            this.lifecycle = lifecycle
        }

        /**
         * Throws IllegalArgumentException via require when either ID is empty. A whitespace-only
         * ID such as " " has length 1 and passes.
         */
        fun build(): AnonymousCollectionDetails {
            require(sessionId.length > 0) {
                "Session ID not valid"
            }
            require(transactionId.length > 0) {
                "Transaction ID not valid"
            }
            return AnonymousCollectionDetails(
                sessionId,
                transactionId,
                customAttributes,
                collectorTypes,
                getActivityInfo()
            )
        }

        /**
         * Returns null unless both activity and lifecycle were set by one of the location
         * overloads. The no-argument collectLocation leaves them null.
         */
        private fun getActivityInfo(): AroProcessingState? {
            return if (activity != null && lifecycle != null) {
                AroProcessingState(WeakReference(activity), WeakReference(lifecycle))
            } else null
        }
    }
}
