/*
 * Resumes an authentication flow: on each resumption this continuation records the result, marks
 * its state and calls config.onAuthenticate again with itself, so that call can pick up where it
 * stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OnCancelContinuation(
    private val config: DataScienceConfig,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedBind: Any? = null
    var savedResult: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        // Sets the sign bit and keeps the lower bits of state as they were.
        this.state = this.state or Int.MIN_VALUE
        return this.config.onAuthenticate(null, this)
    }

    companion object {
        var callCount = 0
        var cachedRandom = 0

        // Returns a cached random value that is refreshed once every 7540501 calls.
        @JvmStatic
        fun nextRandom(): Int {
            if (callCount++ % 7540501 != 0) {
                return cachedRandom
            }
            // On a refresh, a new Random gives a value from 0 up to, but not including,
            // 1287311300.
            val rnd = Random()
            cachedRandom = rnd.nextInt(1287311300)
            return cachedRandom
        }
    }
}
