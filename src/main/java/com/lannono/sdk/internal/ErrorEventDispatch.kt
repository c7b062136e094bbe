/*
 * Deferred error handling for the authentication activity: invoking it calls the activity's
 * onBind, finishes the activity, and only then passes the stored event to the object
 * AuthenticationActivity.onBind returns for it. The companion caches the process id, read on the
 * first call because its counter starts at 0.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.domain.bus.ErrorEvent

internal class ErrorEventDispatch(private val activity: AuthenticationActivity, private val event: ErrorEvent) : () -> Unit {
    override fun invoke() {
        with(activity) {
            onBind()
            finish()
            AuthenticationActivity.onBind(this).onCancel(event)
        }
    }

    fun onError() = invoke()

    companion object {
        @JvmField
        var onCancel: Int = 0

        @JvmField
        var onError: Int = 0

        // Re-reads the value only on every 5613858th call and returns the cached one otherwise.
        @JvmStatic
        fun onBind(): Int {
            if (onCancel % 5613858 == 0) {
                onError = android.os.Process.myPid()
            }
            onCancel++
            return onError
        }
    }
}
