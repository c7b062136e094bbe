/*
 * Exposes SdkInitializer.logFailureInDiagnosticDataAndIgnore as a bound one-argument function
 * reference from Throwable to Boolean, plus a companion that caches the process uid and refreshes
 * it on a fixed call interval.
 */
package com.lannono.sdk.internal

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DiagnosticFailureFilter(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        SdkInitializer::class.java,
        "logFailureInDiagnosticDataAndIgnore",
        "logFailureInDiagnosticDataAndIgnore(Ljava/lang/Throwable;)Z",
        0
    ) {

    fun invoke(value: Throwable): Boolean =
        (receiver as SdkInitializer).logFailureInDiagnosticDataAndIgnore(value)

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 5936477 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            // Only counts 0, 5936477, 11872954 and so on refresh; for example, the first call
            // (count 0) reads myUid, and the next 5936476 calls reuse that value.
            val remainder = count % 5936477
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = android.os.Process.myUid()
            return cachedValue
        }
    }
}
