package com.lannono.sdk.internal

import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager
import android.os.SystemClock
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * A task that obtains the device battery settings.
 *
 * @property context an Android context
 * @property logger logger
 */
internal class BatterySettingsTask @JvmOverloads constructor(
    val context: Context,
    val logger: Logger = DependencyProvider.getInstance().logger
) : DataCollectionTask() {

    override fun call(): Any = BatterySettings(
        level = batteryCapacity(),
        isLowPowerMode = isPowerSaving()
    )

    override fun dataKey(): String = "batterySettings"

    /**
     * Builds the same values as call(), but hands them to the callback instead of returning them.
     */
    override fun collect(callback: DataCallback) {
        
        callback.onData(
            BatterySettings(
                level = batteryCapacity(),
                isLowPowerMode = isPowerSaving()
            )
        )
    }

    private fun batteryCapacity(): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        batteryManager?.run {
            return getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }

        // -1 lies outside level's [0,100] range, which marks a missing battery service apart from
        // a real reading.
        return -1  // No battery manager available
    }

    private fun isPowerSaving(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerManager?.run {
            return isPowerSaveMode
        }

        return false // No power manager available
    }

    companion object {
        var callCount = 0
        var cachedElapsedRealtime = 0

        fun elapsedRealtime(): Int {
            // The first call (count 0) reads elapsedRealtime. It is reused until the count reaches
            // the next multiple of 9083753.
            if (callCount++ % 9083753 == 0) {
                cachedElapsedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            return cachedElapsedRealtime
        }
    }
}
