/*
 * Keeps the state of a suspended Kex1RequestCreator set-authenticator-callback call and re-enters
 * it through Kex1RequestCreator.dispatch when resumed. The fields follow the same pattern as in
 * the send-result continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lannono.sdk.internal

import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SetAuthenticatorCallbackContinuation(private val owner: Kex1RequestCreator, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the state number in the lower bits, so label 1 becomes
        // 0x80000001.
        this.label = this.label or Integer.MIN_VALUE
        // The owner and this continuation travel to dispatch in this array. Each resume also draws
        // four fresh seeds, taken in the order ActionTypeSeed, MainDispatcherSeed,
        // BiometricRequirement, PasswordRequirement, because arguments are evaluated left to
        // right.
        val arguments = arrayOf<Any?>(owner, this)
        val actionTypeSeed = ActionTypeSeed.nextSeed()
        val mainDispatcherSeed = MainDispatcherSeed.nextSeed()
        // Resumes the suspended call through the owner's dispatcher.
        return Kex1RequestCreator.dispatch(
            BiometricRequirement.nextSeed(), mainDispatcherSeed, -716439669, arguments, 716439669,
            actionTypeSeed, PasswordRequirement.nextSeed()
        )
    }

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedRealtime = 0

        // Returns the cached value, refreshed on every 6540830th call.
        @JvmStatic
        fun sampleElapsedRealtime(): Int =
            callCount.let { save ->
                callCount++
                if (save % 6540830 == 0) cachedRealtime =
                    SystemClock.elapsedRealtime().toInt(); cachedRealtime
            }
    }
}
