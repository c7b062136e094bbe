/*
 * Holds a BiometricManager built from the shared application context by default, plus a static
 * cache of the runtime's total memory that is refreshed only when the call counter is a multiple
 * of 7730330.
 */
package com.lannono.sdk.internal

import androidx.biometric.BiometricManager
import com.lannono.util.DependencyProvider

public class BiometricManagerHolder(
    @JvmField
    public val biometricManager: BiometricManager =
        BiometricManager.from(DependencyProvider.getInstance().applicationContext)
) {
    public companion object {
        @JvmField
        public var callCount: Int = 0
        @JvmField
        public var cachedTotalMemory: Int = 0

        // Re-reads the runtime's total memory only once every 7730330 calls
        @JvmStatic
        public fun totalMemory(): Int {
            // The counter is checked before it is incremented, so call 0 reads fresh, calls 1 to
            // 7730329 reuse the cached value, and call 7730330 reads again.
            val result = if (callCount % 7730330 == 0) {
                Runtime.getRuntime().totalMemory().toInt()
                    .also { cachedTotalMemory = it }
            } else cachedTotalMemory
            callCount++
            return result
        }
    }
}
