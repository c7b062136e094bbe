/*
 * Runs as a coroutine body that first awaits PasscodeSession.prepare and then sends the session's
 * passcode through PasscodeSession.dispatch. label records which suspension point a resume returns
 * to: 0 before prepare, 1 after prepare and 2 after dispatch. create builds a fresh instance
 * sharing the same session, and invoke runs that instance from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SendPasscodeLambda(
    private var channel: PasscodeSession,
    continuation: Continuation<Any?>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?>, SuspendLambda(2, continuation) {

    private var label: Int = 0

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedActiveCount: Int = 0

        // Refreshes the cached value only once every 8436384 calls.
        @JvmStatic
        fun activeCount(): Int {
            val idx = callCount % 8436384; callCount++
            if (idx != 0) return cachedActiveCount
            cachedActiveCount = Thread.activeCount()
            return cachedActiveCount
        }
    }

    /**
     * Each start gets its own instance, so the label of one run is not shared with another.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SendPasscodeLambda(channel, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SendPasscodeLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val self = this
        when (self.label) {
            0 -> {
                result.throwOnFailure()
                val current = channel
                // label is set before the call so that a later resume lands in branch 1 and falls
                // through to the dispatch step.
                self.label = 1
                if (PasscodeSession.prepare(current, self) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                result.throwOnFailure()
            }
            2 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        val current = channel
        val passcode = PasscodeSession.passcode(current)
        // Set to 2 before dispatching, so a resume after suspension ends the coroutine with Unit.
        self.label = 2
        val args = arrayOf<Any?>(current, passcode, self)
        val code = CallCounter.next()
        val context = ContextCounter.next()
        if (PasscodeSession.dispatch(DispatchTarget.current(), -1900806155, args, 1900806158, code, context, Hierarchy.value()) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}
