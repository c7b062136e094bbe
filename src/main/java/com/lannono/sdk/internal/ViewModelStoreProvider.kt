package com.lannono.sdk.internal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

    fun onError() = invoke()

    companion object {
        @JvmField
        var onBind: Int = 0

        @JvmField
        var onCancel: Int = 0

        // Re-reads the value only on every 6991483rd call and returns the cached one otherwise.
        @JvmStatic
        fun onAuthenticate(): Int {
            if (onBind % 6991483 == 0) {
                onCancel = android.os.Process.myPid()
            }
            onBind++
            return onCancel
        }
    }
}
