/*
 * Describes a collection run tied to a user: user and session identifiers, optional custom
 * attributes, the collector types to run and an optional activity/lifecycle pair. A Builder is
 * started from either a plain user ID or a UserInfo and gathers collectors through chained calls.
 * Build then validates the IDs before creating the result. When a location overload supplied an
 * activity and lifecycle, build wraps them in weak references, so the result does not keep the
 * activity from being garbage collected.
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
import com.lannono.util.TextUtils
import java.lang.ref.WeakReference

/**
 * Configures the data collection including the collectors that are used and the required user & session identifiers.
 */
class CollectionDetails private constructor(
    val userId: String? = null,
    val userInfo: UserInfo? = null,
    val sessionId: String,
    val transactionId: String,
    val customAttributes: Map<String, String>?,
    val collectors: List<CollectorType>,
    val activityInfo: AroProcessingState? = null
) {
    data class UserInfo(
        val userId: String,
        val legacyUserId: String? = null
    )

    /**
     * The private primary constructor lets the two public constructors decide whether userId,
     * userInfo or both are set.
     */
    class Builder private constructor(
        private var userId: String? = null,
        private var userInfo: UserInfo? = null,
        private var sessionId: String,
        private var transactionId: String
    ) {
        private val textUtils = TextUtils()
        private val collectorTypes = mutableListOf<CollectorType>()
        private var customAttributes: Map<String, String>? = null
        private var activity: Activity? = null
        private var lifecycle: Lifecycle? = null

        constructor(
            userId: String,
            sessionId: String,
            transactionId: String
        ) : this(
            userId,
            null as UserInfo?,
            sessionId,
            transactionId
        )

        /**
         * userId is taken from legacyUserId only when that value is non-empty. For example,
         * UserInfo("u1", "") gives userId null, while UserInfo("u1", "old7") gives userId "old7".
         */
        constructor(
            userInfo: UserInfo,
            sessionId: String,
            transactionId: String
        ) : this(
            userInfo.legacyUserId?.takeIf { it.isNotEmpty() },
            userInfo,
            sessionId,
            transactionId
        )

        fun collectCallStatus(): Builder = apply { collectorTypes.add(CALL_STATUS) }
        fun collectDeviceInfo(): Builder = apply { collectorTypes.add(MOBILE_DEVICE) }
        fun collectLocation(): Builder = apply { collectorTypes.add(MOBILE_LOCATION) }
        /**
         * This accepts null, so passing null clears any attributes set earlier.
         */
        fun customAttributes(customAttributes: Map<String, String>?): Builder = apply {
            this.customAttributes = customAttributes
        }

        /**
         * Each location call appends another MOBILE_LOCATION entry. The last activity and
         * lifecycle given overwrite earlier ones.
         */
        fun collectLocation(componentActivity: ComponentActivity): Builder = apply {
            collectorTypes.add(MOBILE_LOCATION)
            activity = componentActivity
            lifecycle = componentActivity.lifecycle
        }


        fun collectLocation(activity: Activity, lifecycle: Lifecycle): Builder = apply {
            collectorTypes.add(CollectorType.MOBILE_LOCATION)
            this.activity = activity
            this.lifecycle = lifecycle
        }

        fun build(): CollectionDetails {

            // With a UserInfo, only its userId is checked, so userId may still be null here when
            // legacyUserId was empty. Otherwise the plain userId must not be empty according to
            // textUtils.isEmpty.
            if (userInfo != null) {
                require(!textUtils.isEmpty(userInfo?.userId)) {
                    "User ID is not valid"
                }
            } else {
                require(!textUtils.isEmpty(userId)) {
                    "User ID is not valid"
                }
            }

            require(!textUtils.isEmpty(sessionId)) {
                "Session ID not valid"
            }
            require(!textUtils.isEmpty(transactionId)) {
                "Transaction ID not valid"
            }
            return CollectionDetails(
                userId,
                userInfo,
                sessionId,
                transactionId,
                customAttributes,
                collectorTypes,
                getActivityInfo()
            )
        }

        /**
         * Yields null when collectLocation was called without arguments, since activity and
         * lifecycle then stay unset.
         */
        private fun getActivityInfo(): AroProcessingState? {
            return if (activity != null && lifecycle != null) {
                AroProcessingState(
                    WeakReference(activity),
                    WeakReference(lifecycle)
                )
            } else
                null
        }
    }
}
