/*
 * Deferred action, public but built only inside the module, that casts the activity's fragment
 * from AuthenticationActivity.onCancel to AuthenticatorFragment and passes it with the stored
 * error event to AuthenticationActivity.onBind, so a mismatched fragment throws when invoked. The
 * companion caches uptime in milliseconds truncated to Int, read on the first call.
 */
package com.lannono.sdk.internal

import android.os.SystemClock

import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent

class ProgressNotifier internal constructor(private val activity: AuthenticationActivity, private val event: ErrorEvent) : () -> Unit {
    override fun invoke() {
        with(activity) {
            AuthenticationActivity.onBind(event, AuthenticationActivity.onCancel(this) as AuthenticatorFragment)
        }
    }

    fun onConfirm() = invoke()

    companion object {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onBind: Int = 0

        // Re-reads the value only on every 9168824th call and returns the cached one otherwise.
        @JvmStatic
        fun onError(): Int {
            if (onBind % 9168824 == 0) {
                onAuthenticate = SystemClock.uptimeMillis().toInt()
            }
            onBind++
            return onAuthenticate
        }
    }
}
