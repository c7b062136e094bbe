package com.lannono.sdk.internal

import io.reactivex.Single
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SdkInitializer.handleAtomicRequestException, so a failure maps to a
 * replacement Single of OtpHandler.
 */
internal class AtomicRequestExceptionHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SdkInitializer::class.java,
        "handleAtomicRequestException",
        "handleAtomicRequestException(Ljava/lang/Throwable;)Lio/reactivex/Single;",
        0
    ) {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 7133633 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 7133633
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = android.os.Process.myTid()
            return cachedValue
        }
    }

    /**
     * The cast happens per call; a receiver of another type fails with ClassCastException only
     * when invoked.
     */
    fun invoke(value: Throwable): Single<OtpHandler> =
        (receiver as SdkInitializer).handleAtomicRequestException(value)
}
