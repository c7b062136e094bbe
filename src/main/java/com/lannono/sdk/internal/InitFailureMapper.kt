/*
 * Adapts a failure from server-side initialization into a CompletableSource by delegating to the
 * held SdkInitializer's toInitializationError with a fixed message, while the companion counts
 * calls and refreshes a cached process id on a fixed interval.
 */
package com.lannono.sdk.internal

import io.reactivex.CompletableSource

class InitFailureMapper internal constructor(
    private val token: SdkInitializer
) : (Throwable) -> CompletableSource {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 7019117 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 7019117
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = android.os.Process.myPid()
            return cachedValue
        }
    }

    /**
     * Every failure gets the same message here, whatever the throwable's type.
     */
    override fun invoke(value: Throwable): CompletableSource =
        token.toInitializationError(value, "Failed to initialize on the server")
}
