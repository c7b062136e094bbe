/*
 * Logs a failed push token registration as a warning under SdkInitializer.TAG through the
 * initializer's environment logger, passing the Throwable along; it returns Unit, so the failure
 * is recorded, not rethrown here.
 */
package com.lannono.sdk.internal

internal class PushTokenFailureLogger(
    private val token: SdkInitializer
) : (Throwable) -> Unit {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 6254110 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            // For example, counts 0 and 6254110 refresh, while 1 through 6254109 reuse the cached
            // thread id.
            val remainder = count % 6254110
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = android.os.Process.myTid()
            return cachedValue
        }
    }

    override fun invoke(value: Throwable) {
        token.environment.logger.warn(SdkInitializer.TAG, "Push token registration failed", value)
    }
}
