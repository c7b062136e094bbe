/*
 * Function value that passes a Boolean to SdkInitializer.registerPushTokenOrComplete. It casts the
 * stored receiver on each call, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import android.os.Process
import io.reactivex.Completable

internal class RegisterPushTokenRef(private val receiver: Any) : (Boolean) -> Completable {
    fun invokeReference(p1: Boolean) =
        (receiver as SdkInitializer).registerPushTokenOrComplete(p1)

    override fun invoke(p1: Boolean) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextPidValue")
        fun nextPidValue(): Int {
            val remainder = callCounter % 8209414
            callCounter += 1
            return if (remainder != 0) pidValue
            else {
                pidValue = Process.myPid()
                pidValue
            }
        }

        var pidValue = 0

        var callCounter = 0

    }
}
