package com.lannono.sdk.internal

class ConfigWrapper(
    val config: DataScienceConfig
) {
    companion object {
        var callCount = 0
        var cachedElapsed = 0

        // Returns the cached process CPU time, refreshed once every 7517621 calls.
        @JvmStatic
        fun elapsedCpu(): Int {
            if (callCount++ % 7517621 != 0) {
                return cachedElapsed
            }
            // The elapsed CPU time in milliseconds is truncated to Int by toInt.
            cachedElapsed = android.os.Process.getElapsedCpuTime().toInt()
            return cachedElapsed
        }
    }
}
