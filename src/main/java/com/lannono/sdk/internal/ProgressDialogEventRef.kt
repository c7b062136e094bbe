/*
 * Turns a receiver held as Any? into a callback on SensorTrackerConfigSensor that casts it to
 * AuthenticationActivity on each call and passes it with the sensor to
 * AuthenticationActivity.onAuthenticate. The companion caches free heap bytes truncated to Int,
 * read on the first call.
 */
package com.lannono.sdk.internal

internal class ProgressDialogEventRef(
    private val receiver: Any?
) : (SensorTrackerConfigSensor) -> Unit {
    override fun invoke(sensor: SensorTrackerConfigSensor) {
        AuthenticationActivity.onAuthenticate(receiver as AuthenticationActivity, sensor)
    }

    fun onAuthenticate(sensor: SensorTrackerConfigSensor) = invoke(sensor)

    companion object {
        @JvmField
        var onCancel: Int = 0

        @JvmField
        var onConfirm: Int = 0

        // Re-reads the value only on every 7794367th call and returns the cached one otherwise.
        @JvmStatic
        fun onBind(): Int {
            if (onConfirm % 7794367 == 0) {
                onCancel = Runtime.getRuntime().freeMemory().toInt()
            }
            onConfirm++
            return onCancel
        }
    }
}
