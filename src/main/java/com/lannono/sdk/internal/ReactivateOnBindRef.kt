/*
 * Function value that passes a String to AccountReactivator.onBind. It casts the stored receiver
 * at call time, so a receiver of another type fails with ClassCastException.
 */
package com.lannono.sdk.internal

import io.reactivex.Completable

internal class ReactivateOnBindRef(private val receiver: Any) : (String) -> Completable {
    fun invokeReference(p1: String) = (receiver as AccountReactivator).onBind(p1)

    override fun invoke(p1: String) = invokeReference(p1)

    companion object {
        @JvmName(name = "nextPriorityValue")
        fun nextPriorityValue(): Int {
            val remainder = callCounter % 7658121
            callCounter += 1
            return if (remainder != 0) priorityValue
            else {
                priorityValue = Thread.currentThread().priority
                priorityValue
            }
        }

        var priorityValue = 0

        var callCounter = 0

    }
}
