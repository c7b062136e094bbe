/*
 * Binds an SdkInitializer as a one-argument function reference whose invoke forwards a Throwable
 * to onLoadCryptoError and returns the resulting Completable. The companion's sampledValue caches
 * the calling thread id and re-reads it only when the shared counter is a multiple of the
 * interval.
 */
package com.lannono.sdk.internal

import io.reactivex.Completable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadCryptoErrorHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SdkInitializer::class.java,
        "onLoadCryptoError",
        "onLoadCryptoError(Ljava/lang/Throwable;)Lio/reactivex/Completable;",
        0
    ) {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 7982618 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 7982618
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = android.os.Process.myTid()
            return cachedValue
        }
    }

    /**
     * The receiver must be an SdkInitializer, or this cast throws ClassCastException.
     */
    fun invoke(value: Throwable): Completable =
        (receiver as SdkInitializer).onLoadCryptoError(value)
}
