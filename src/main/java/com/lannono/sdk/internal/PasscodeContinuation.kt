/*
 * Holds the resume state of a suspended PasscodeSession call. When resumed, it records the result,
 * sets the top bit of stateFlags and re-enters PasscodeSession.dispatch with itself as the
 * continuation. The result and pending fields are package-visible, so the dispatched code can read
 * them on re-entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PasscodeContinuation(
    private val channel: PasscodeSession,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    internal var result: Result<Any?> = Result.success(null)
    internal var stateFlags: Int = 0
    internal var pendingBind: Any? = null
    internal var pendingConfirm: Any? = null

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedCpuTime: Int = 0

        // Refreshes the cached value only once every 8905845 calls.
        @JvmStatic
        fun uid(): Int {
            // Counting starts at zero, so the first call reads the uid. Calls 2 through 8905845
            // then return the cached value, and call 8905846 reads it again.
            val idx = callCount % 8905845; callCount++
            if (idx != 0) return cachedCpuTime
            cachedCpuTime = android.os.Process.myUid()
            return cachedCpuTime
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        val args = arrayOf<Any?>(channel, null, this)
        val code = CallCounter.next()
        val context = ContextCounter.next()
        return PasscodeSession.dispatch(DispatchTarget.current(), -1900806155, args, 1900806158, code, context, Hierarchy.value())
    }
}
