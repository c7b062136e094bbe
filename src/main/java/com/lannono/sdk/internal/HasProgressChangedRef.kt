/*
 * Turns a receiver held as Any? into a predicate on SensorTrackerConfigSensor by casting it to
 * NotificationTransactionViewModel on every call and returning applyStateChange's answer; a
 * receiver of another type fails only when invoked. The companion caches elapsed realtime
 * truncated to Int, read on the first call since its counter starts at 0.
 */
package com.lannono.sdk.internal

import android.os.SystemClock

internal class HasProgressChangedRef(
    private val receiver: Any?
) : (SensorTrackerConfigSensor) -> Boolean {
    override fun invoke(sensor: SensorTrackerConfigSensor): Boolean {
        return (receiver as NotificationTransactionViewModel).applyStateChange(sensor)
    }

    fun onError(sensor: SensorTrackerConfigSensor) = invoke(sensor)

    companion object {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onBind: Int = 0

        // Re-reads the value only on every 7153996th call and returns the cached one otherwise.
        @JvmStatic
        fun onBind(): Int {
            if (onBind % 7153996 == 0) {
                onAuthenticate = SystemClock.elapsedRealtime().toInt()
            }
            onBind++
            return onAuthenticate
        }
    }
}
