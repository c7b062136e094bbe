/*
 * Function value that passes a String to SdkInitializer.configureServiceAndInitializeIfNeeded. It
 * casts the stored receiver on each call, so a receiver of another type fails with
 * ClassCastException.
 */
package com.lannono.sdk.internal

import android.os.Process
import io.reactivex.Completable

internal class ConfigureServiceRef(private val receiver: Any) : (String) -> Completable {
    fun invokeReference(p1: String) =
        (receiver as SdkInitializer).configureServiceAndInitializeIfNeeded(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextTidValue")
        fun nextTidValue(): Int {
            val remainder = callCounter % 8412716
            callCounter += 1
            return if (remainder != 0) tidValue
            else {
                tidValue = Process.myTid()
                tidValue
            }
        }

        var tidValue = 0

        var callCounter = 0

    }
}
