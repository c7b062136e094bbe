/*
 * Function value that passes a String to ServiceDiscoveryClient.discover. It casts the stored
 * receiver on each call, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import android.os.Process
import io.reactivex.Single

internal class SdnBindRef(private val receiver: Any) : (String) -> Single<String> {
    fun invokeReference(p1: String) = (receiver as ServiceDiscoveryClient).discover(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextBindValue")
        fun nextBindValue(): Int {
            val remainder = callCounter % 7899745
            callCounter += 1
            return if (remainder != 0) bindValue
            else {
                bindValue = Process.getElapsedCpuTime().toInt()
                bindValue
            }
        }

        var bindValue = 0

        var callCounter = 0

    }
}
