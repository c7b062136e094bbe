/*
 * Holds the state of a suspended Kex1RequestCreator send-result call. label records where to
 * resume, savedFirst and savedSecond keep values across the suspension, and result holds what the
 * call resumed with. The suppression lets this class extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendResultContinuation(private val owner: Kex1RequestCreator, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var savedFirst: Any? = null
    var result: Result<Any?> = Result.success(null)
    var savedSecond: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the state number in the lower bits. For example, label 2
        // becomes 0x80000002 before resumeSendResult runs again.
        this.label = this.label or Integer.MIN_VALUE
        return Kex1RequestCreator.resumeSendResult(owner, this)
    }

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedThreadId = 0

        // Returns the cached value, refreshed on every 6523199th call.
        @JvmStatic
        fun sampleThreadId(): Int =
            callCount.let { save ->
                callCount++
                if (save % 6523199 == 0) cachedThreadId =
                    android.os.Process.myTid(); cachedThreadId
            }
    }
}
