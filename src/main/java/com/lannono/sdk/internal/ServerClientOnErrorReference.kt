/*
 * Acts as a one-argument function reference bound to a receiver, naming CallsignSdkState.onError
 * with a String parameter. Invoking it casts the receiver to CallsignSdkState and forwards the
 * value.
 */
package com.lannono.sdk.internal

import io.reactivex.Completable
import kotlin.jvm.internal.FunctionReferenceImpl

class ServerClientOnErrorReference internal constructor(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CallsignSdkState::class.java,
    "onError",
    "onError(Ljava/lang/String;)Lio/reactivex/Completable;",
    0
) {
    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Recomputes the cached value only once every 9136371 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 9136371
            // The count read before incrementing decides the sample, so call 0 samples the thread
            // count and the next 9136370 calls reuse it.
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Thread.activeCount()
            return cachedValue
        }
    }

    /**
     * The cast fails if the receiver given at construction is not a CallsignSdkState.
     */
    fun invoke(value: String): Completable = (receiver as CallsignSdkState).onError(value)
}
