/*
 * Builds a NotificationTransactionViewModelFactory on each invoke or onError call. It takes a
 * network helper and a screen-capture object, both made by the object
 * AuthenticationActivity.onConfirm returns, together with the activity's window, application info
 * and application context. The companion caches a random int from 0 to 1579663845, drawn again
 * when its counter is a multiple of 5599793, starting with the first call.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.ViewModelProvider

import java.util.Random

internal class ViewModelFactoryProvider(private val activity: AuthenticationActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return NotificationTransactionViewModelFactory(
            AuthenticationActivity.onConfirm(activity).createNetworkHelper(activity),
            AuthenticationActivity.onConfirm(activity).createScreenCapture(activity.window, activity.applicationInfo),
            activity.applicationContext
        )
    }

    fun onError() = invoke()

    companion object {
        @JvmField
        var onBind: Int = 0

        @JvmField
        var onCancel: Int = 0

        // Re-reads the value only on every 5599793rd call and returns the cached one otherwise.
        @JvmStatic
        fun onConfirm(): Int {
            if (onBind % 5599793 == 0) {
                onCancel = Random().nextInt(1579663846)
            }
            onBind++
            return onCancel
        }
    }
}
