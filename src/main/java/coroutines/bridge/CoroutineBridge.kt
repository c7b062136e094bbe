/*
 * Starts a suspend function directly on the calling thread, without dispatching, and passes its
 * outcome on in one of two ways. invokeAndResume resumes a given continuation with the value or
 * the error. runAndOffer completes a ScopeCoroutine and returns that scope's final state. When the
 * block returns COROUTINE_SUSPENDED, neither method delivers a result, because the block finishes
 * later through the continuation it was handed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package coroutines.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineBridge {
    // Runs the suspend function in the context of [awaiter] and resumes [awaiter] with its result unless it suspended.
    fun invokeAndResume(
        block: suspend (Any?) -> Any?,
        value: Any?,
        awaiter: Continuation<Any?>,
    ) {
        // Gives debug probes a chance to wrap awaiter, and the returned continuation is both what
        // the block receives and what gets resumed here.
        val continuation = probeCoroutineCreated(awaiter)
        val result = try {
            val context = awaiter.context
            // Installs the thread-context elements of awaiter's context while the block's
            // synchronous part runs, and the finally block puts back the previous values even if
            // the block throws.
            val oldValue = updateThreadContext(context, null)

            try {
                block.startCoroutineUninterceptedOrReturn(value, continuation)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw is passed to the continuation rather than to the caller, and the
            // return skips the normal resume below.
            continuation.resumeWithException(e)
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            continuation.resume(result)
        }
    }

    // Invoke the suspend function with a [ScopeCoroutine] as its continuation and complete the scope with the result.
    fun runAndOffer(
        channel: ScopeCoroutine<Any?>,
        value: Any?,
        block: suspend (Any?) -> Any?,
    ): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(value, channel)
        } catch (e: Throwable) {
            // Wrapping the error as a completion state lets it go through makeCompletingOnce like
            // a normal result.
            CompletedExceptionally(e, false)
        }

        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        // The scope answers COMPLETING_WAITING_CHILDREN while its children still run, so the
        // caller must suspend. An exceptional final state is rethrown, and any other state is
        // unboxed into the plain value.
        return when (val send = channel.makeCompletingOnce(result)) {
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> throw send.cause
            else -> send.unboxState()
        }
    }
}
