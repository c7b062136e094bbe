/*
 * Deferred action that casts the fragment AuthenticationActivity.onCancel returns for the activity
 * to AuthenticatorFragment and hands it with the stored event to AuthenticationActivity.onBind, so
 * a fragment of another type throws only when invoked. The companion caches the runtime's free
 * heap in bytes; toInt keeps the low 32 bits, so values above 2 GiB wrap.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent

internal class ErrorFragmentNotifier(private val activity: AuthenticationActivity, private val event: ErrorEvent) : () -> Unit {
    override fun invoke() {
        AuthenticationActivity.onBind(event, AuthenticationActivity.onCancel(activity) as AuthenticatorFragment)
    }

    fun onError() = invoke()

    companion object {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onBind: Int = 0

        // Re-reads the value only on every 7057882nd call and returns the cached one otherwise.
        @JvmStatic
        fun onCancel(): Int {
            if (onBind % 7057882 == 0) {
                onAuthenticate = Runtime.getRuntime().freeMemory().toInt()
            }
            onBind++
            return onAuthenticate
        }
    }
}
