package com.lannono.sdk.internal

import com.lannono.util.LunchBox

internal class LunchBoxProvider(private val activity: AuthenticationActivity) : () -> LunchBox {
    override fun invoke(): LunchBox {
        return AuthenticationActivity.onConfirm(activity).createLunchBox(activity)
    }

    fun onAuthenticate() = invoke()

    companion object {
        @JvmField
        var onBind: Int = 0

        @JvmField
        var onError: Int = 0

        // Re-reads the value only on every 6440296th call and returns the cached one otherwise.
        @JvmStatic
        fun onCancel(): Int {
            if (onError % 6440296 == 0) {
                onBind = android.os.Process.myPid()
            }
            onError++
            return onBind
        }
    }
}
