/*
 * Resumes an error-handling flow: on each resumption this continuation stores the result, sets the
 * sign bit of state and re-enters config.onError with null for its first two arguments and itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OnErrorContinuation(
    private val config: DataScienceConfig,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedBind: Any? = null
    var savedError: Any? = null
    var savedResult: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.state = this.state or Int.MIN_VALUE
        return this.config.onError(null, null, this)
    }

    companion object {
        var callCount = 0
        var cachedPriority = 0

        // Returns the cached current thread priority, refreshed once every 7805198 calls.
        @JvmStatic
        fun threadPriority(): Int {
            // The counter starts at 0, so the first call refreshes; calls 1 to 7805197 then return
            // the cached value, and call 7805198 refreshes again.
            if (callCount++ % 7805198 != 0) {
                return cachedPriority
            }
            val thread = Thread.currentThread()
            cachedPriority = thread.priority
            return cachedPriority
        }
    }
}
