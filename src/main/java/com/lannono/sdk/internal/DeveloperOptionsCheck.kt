package com.lannono.sdk.internal

import android.os.SystemClock

/**
 * Checks whether the developer options are enabled on the device and reports the result and the time it took.
 */
internal class DeveloperOptionsCheck(private val initOptions: InitOptions) : SecurityCheck() {
    override val name = "developerOptionsEnabled"

    private val errorPrefix = "developer options check failed: "
    private var timing: CheckTimer = CheckTimer()

    override fun call(): CheckResult {
        return try {
            // Only DeviceCheckException becomes an error result; any other exception reaches the
            // caller.
            CheckResult.of(initOptions.developerOptions.d() as Boolean)
        } catch (e: DeviceCheckException) {
            CheckResult.error(errorPrefix + e)
        }
    }

    override fun collect(reducer: CheckResultReducer) {
        // The duration spans both call() and addResult and uses the monotonic uptime clock, so
        // wall-clock changes don't skew it.
        timing.startTime = SystemClock.uptimeMillis()
        reducer.addResult(call())
        reducer.addDuration(name, SystemClock.uptimeMillis() - timing.startTime)
    }
}
