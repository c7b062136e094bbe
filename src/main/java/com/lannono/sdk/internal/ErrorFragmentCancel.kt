/*
 * Deferred action that asks AuthenticationActivity.onCancel for the activity's fragment, casts it
 * to AuthenticatorFragment and passes it with the stored error event to
 * AuthenticationActivity.onBind. A fragment of another type fails the cast with an exception only
 * when the action runs, not when it is built. The companion caches the calling thread's priority.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent

internal class ErrorFragmentCancel(private val activity: AuthenticationActivity, private val event: ErrorEvent) : () -> Unit {
    override fun invoke() {
        AuthenticationActivity.onBind(event, AuthenticationActivity.onCancel(activity) as AuthenticatorFragment)
    }

    fun onCancel() = invoke()

    companion object {
        @JvmField
        var onConfirm: Int = 0

        @JvmField
        var onError: Int = 0

        // Re-reads the value only on every 9208600th call and returns the cached one otherwise.
        @JvmStatic
        fun onAuthenticate(): Int {
            if (onConfirm % 9208600 == 0) {
                onError = Thread.currentThread().priority
            }
            onConfirm++
            return onError
        }
    }
}
