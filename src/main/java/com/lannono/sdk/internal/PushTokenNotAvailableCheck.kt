/*
 * Binds an SdkInitializer as a one-argument function reference that asks isPushTokenNotAvailable
 * whether a Throwable means no push token exists, returning that Boolean. The companion caches the
 * runtime's total memory, cut to Int, and refreshes it on a fixed call interval.
 */
package com.lannono.sdk.internal

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PushTokenNotAvailableCheck(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    SdkInitializer::class.java,
    "isPushTokenNotAvailable",
    "isPushTokenNotAvailable(Ljava/lang/Throwable;)Z",
    0
) {
    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedValue = 0

        // Recomputes the cached value only once every 5123797 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 5123797
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            // toInt keeps only the low 32 bits of the Long byte count.
            cachedValue = Runtime.getRuntime().totalMemory().toInt()
            return cachedValue
        }
    }

    fun invoke(value: Throwable): Boolean =
        (receiver as SdkInitializer).isPushTokenNotAvailable(value)
}
