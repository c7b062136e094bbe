/*
 * Holds the resume state of a suspended PasscodeSession.process call. Resuming stores the result,
 * sets the top bit of stateFlags and calls process again with this object as its continuation,
 * returning whatever process returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ProcessContinuation internal constructor(
    private val channel: PasscodeSession,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    internal var result: Result<Any?> = Result.success(null)
    internal var stateFlags: Int = 0
    internal var pendingError: Any? = null

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedCpuTime: Int = 0

        // Refreshes the cached value only once every 9718784 calls.
        @JvmStatic
        fun memory(): Int {
            val idx = callCount % 9718784; callCount++
            if (idx != 0) return cachedCpuTime
            // totalMemory returns a Long byte count, and toInt keeps only its low 32 bits.
            cachedCpuTime = Runtime.getRuntime().totalMemory().toInt()
            return cachedCpuTime
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return channel.process(null, this)
    }
}
