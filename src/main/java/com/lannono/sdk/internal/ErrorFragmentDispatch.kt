/*
 * Deferred action that forwards the activity, the stored error event and the activity's fragment,
 * cast to AuthenticatorFragment, to AuthenticationActivity.onError; onBind runs the same call. The
 * companion caches the process's elapsed CPU time in milliseconds truncated to Int, refreshed when
 * its counter is a multiple of 5813198, starting with the first call.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent

internal class ErrorFragmentDispatch(private val activity: AuthenticationActivity, private val event: ErrorEvent) : () -> Unit {
    override fun invoke() {
        // The fragment is fetched and cast at the moment of invocation, so it reflects the
        // activity's state then rather than when this object was created.
        AuthenticationActivity.onError(
            activity,
            event,
            AuthenticationActivity.onCancel(activity) as AuthenticatorFragment
        )
    }

    fun onBind() = invoke()

    companion object {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onCancel: Int = 0

        // Re-reads the value only on every 5813198th call and returns the cached one otherwise.
        @JvmStatic
        fun onAuthenticate(): Int {
            if (onAuthenticate % 5813198 == 0) {
                onCancel = android.os.Process.getElapsedCpuTime().toInt()
            }
            onAuthenticate++
            return onCancel
        }
    }
}
