/*
 * Function value that passes a String to ServiceDiscoveryClient.lookup. The class is public while
 * its constructor stays internal, and the receiver is cast on each call.
 */
package com.lannono.sdk.internal

import io.reactivex.Single
import java.util.Random

class SdnCancelRef internal constructor(private val receiver: Any) : (String) -> Single<String> {
    fun invokeReference(p1: String) = (receiver as ServiceDiscoveryClient).lookup(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextCancelValue")
        fun nextCancelValue(): Int {
            val remainder = callCounter % 5505054
            callCounter += 1
            return if (remainder != 0) cancelValue else {
                cancelValue = Random().nextInt()
                cancelValue
            }
        }

        var cancelValue = 0

        var callCounter = 0

    }
}
