/*
 * Function value that passes a String to ServiceDiscoveryClient.resolve. It casts the stored
 * receiver on each call, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import io.reactivex.Single

internal class SdnConfirmRef(private val receiver: Any) : (String) -> Single<String> {
    fun invokeReference(p1: String) = (receiver as ServiceDiscoveryClient).resolve(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextTotalValue")
        fun nextTotalValue(): Int {
            val remainder = callCounter % 6824518
            callCounter += 1
            return if (remainder != 0) totalValue
            else {
                totalValue = Runtime.getRuntime().totalMemory().toInt()
                totalValue
            }
        }

        var totalValue = 0

        var callCounter = 0

    }
}
