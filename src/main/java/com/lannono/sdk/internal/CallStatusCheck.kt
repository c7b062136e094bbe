/*
 * Latches availability flags from two authenticator statuses and caches the process uid in shared
 * companion state, refreshing it from the platform on the first call and periodically afterwards.
 */
package com.lannono.sdk.internal

import android.os.Process

internal class CallStatusCheck(
    private val primaryStatus: AuthenticatorStatus,
    private val secondaryStatus: AuthenticatorStatus,
    @JvmField val bindResponseProcessor: BindResponseProcessor
) {
    @JvmField var authenticators: List<TransitRequestProtection>? = null
    @JvmField var primaryAvailable = false
    @JvmField var secondaryAvailable = false
    @JvmField var completed = false

    // Each status is only queried again while it has not yet reported true
    suspend fun fetch() {
        // The status value is cast to Boolean, so a non-Boolean result throws ClassCastException.
        if(!primaryAvailable) primaryAvailable = primaryStatus.value() as Boolean
        if(!secondaryAvailable) secondaryAvailable = secondaryStatus.value() as Boolean
    }

    companion object {
        @JvmField var callCount = 0
        @JvmField var cachedUid = 0

        // Refreshes the cached uid only once every 6401053 calls
        @JvmStatic
        fun currentUid(): Int {
            val count = callCount
            callCount += 1
            // The count is read before it is incremented, so the first call sees 0 and refreshes
            // the uid rather than returning the initial 0.
            if (count % 6401053 != 0) {
                return cachedUid
            }
            cachedUid = Process.myUid()
            return cachedUid
        }
    }
}
