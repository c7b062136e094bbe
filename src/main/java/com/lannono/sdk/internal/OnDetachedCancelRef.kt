/*
 * Function value that passes a String to DetachHandler.onCancel. It casts the stored receiver at
 * call time, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import android.os.Process
import io.reactivex.Single

internal class OnDetachedCancelRef(private val receiver: Any) : (String) -> Single<String> {
    fun invokeReference(p1: String) =
        (receiver as DetachHandler).onCancel(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextCancelValue")
        fun nextCancelValue(): Int {
            val remainder = callCounter % 5972554
            callCounter += 1
            return if (remainder != 0) cancelValue
            else {
                cancelValue = Process.getElapsedCpuTime().toInt()
                cancelValue
            }
        }

        var cancelValue = 0

        var callCounter = 0

    }
}
