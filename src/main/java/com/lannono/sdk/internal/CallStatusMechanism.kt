package com.lannono.sdk.internal

import android.app.Activity
import android.os.SystemClock

import com.lannono.util.DependencyProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CompletableDeferred

/**
 * [MechanismType] that combines the answers of two [AuthenticatorStatus] checks.
 */
internal class CallStatusMechanism private constructor(
    private val logStatus: AuthenticatorStatus,
    private val cancelStatus: AuthenticatorStatus,
    private val authenticators: AuthenticatorOptions,
    private val callbackContext: CoroutineDispatcher,
) : MechanismType() {

    /**
     * Defaults the callback dispatcher to Dispatchers.IO, so the authenticator checks run on the
     * IO pool.
     */
    constructor(status: AuthenticatorStatus, confirmOrCancel: AuthenticatorStatus, controller: AuthenticatorOptions)
            : this(status, confirmOrCancel, controller, Dispatchers.IO)

    private val provider: DependencyProvider = DependencyProvider.getInstance()
    private val statusHolder: CallStatusStateHolder = provider.createCallStatusStateHolder()

    override fun onFinish() {
        provider.resetCallStatusStateHolder()
    }

    /**
     * Runs the bind check and then the confirm check one after the other, hands both results to
     * the callback, and returns a deferred that is already completed with that callback.
     */
    override suspend fun onError(activity: Activity, passcode: MechanismCallback): Deferred<*> {
        val bind = awaitBind()
        val authentication = awaitConfirm()
        passcode.onError(MechanismResult(bind, authentication))
        return CompletableDeferred(passcode)
    }

    /**
     * When authenticators.onError is set, bind counts as passed without asking logStatus.
     */
    private suspend fun awaitBind(): CheckResult {
        val authBindDisabled = authenticators.onError
        if (authBindDisabled) return CheckResult.onBind(true)

        val confirmed = errorAwaitAuthenticate()
        return CheckResult.onBind(confirmed)
    }

    /**
     * Mirrors awaitBind, but uses authenticators.onCancel and cancelStatus. Both results are built
     * with CheckResult.onBind.
     */
    private suspend fun awaitConfirm(): CheckResult {
        val authConfirmDisabled = authenticators.onCancel
        if (authConfirmDisabled) return CheckResult.onBind(true)

        val confirmed = awaitAuthenticate()
        return CheckResult.onBind(confirmed)
    }

    /**
     * A true onConfirm flag in the holder skips the call. Otherwise cancelStatus is asked on
     * callbackContext. For example, with the holder false and an answer of true, this returns true
     * while the holder stays false.
     */
    private suspend fun awaitAuthenticate(): Boolean {
        var confirmed = statusHolder.onConfirm
        if (!confirmed) {
            withContext(callbackContext) {
                val answer = cancelStatus.onCancel()
                // the holder gets the value seen before asking, the answer is only returned
                statusHolder.onConfirm = confirmed
                confirmed = answer
            }
        }
        return confirmed
    }

    /**
     * Does the same reset of the provider's holder as onFinish.
     */
    override fun onAuthenticate() {
        provider.resetCallStatusStateHolder()
    }

    /**
     * Same flow as awaitAuthenticate, but reads the holder's onAuthenticate flag and asks
     * logStatus.
     */
    private suspend fun errorAwaitAuthenticate(): Boolean {
        var confirmed = statusHolder.onAuthenticate
        if (!confirmed) {
            withContext(callbackContext) {
                val answer = logStatus.onCancel()
                // the holder gets the value seen before asking, the answer is only returned
                statusHolder.onAuthenticate = confirmed
                confirmed = answer
            }
        }
        return confirmed
    }

    companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var lastValue: Int = 0

        @JvmStatic
        fun nextValue(): Int = if ((callCount++ % 7956230) == 0) {
            lastValue = SystemClock.uptimeMillis().toInt()
            lastValue
        } else lastValue
    }
}
