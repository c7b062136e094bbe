/*
 * Function value that passes a Throwable to SdkInitializer.onServiceConfigurationError. It casts
 * the stored receiver on each call, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import io.reactivex.Single
import java.util.Random

internal class ServiceConfigErrorRef(private val receiver: Any) : (Throwable) -> Single<String> {
    fun invokeReference(p1: Throwable) =
        (receiver as SdkInitializer).onServiceConfigurationError(p1)

    override fun invoke(p1: Throwable) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextRandomValue")
        fun nextRandomValue(): Int {
            val remainder = callCounter % 9186691
            callCounter += 1
            return if (remainder != 0) randomValue
            else {
                randomValue = Random().nextInt()
                randomValue
            }
        }

        var randomValue = 0

        var callCounter = 0

    }
}
