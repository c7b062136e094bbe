/*
 * Supplies a ViewModelStore by reading the owner's store on each invoke. The secondary constructor
 * wraps an activity in an already initialised Lazy, so the store comes straight from that
 * activity. Each companion method returns a cached value, the process id or uptime truncated to
 * Int, and re-reads it when its own counter is a multiple of its period, which includes the first
 * call.
 */
package com.lannono.sdk.internal

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val confirm: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    constructor(activity: ComponentActivity) : this(lazyOf(activity))

    /**
     * The Lazy is resolved on the first invoke, not at construction, so the owner only has to be
     * ready by then.
     */
    override fun invoke(): ViewModelStore = confirm.value.viewModelStore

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

        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 6557014th call.
        @JvmStatic
        fun nextUptime(): Int {
            var fence = counterA
            // counterA is written back after the increment, so a refresh happens when counterA is
            // 0, 6557014, 13114028 and so on.
            if (fence % 6557014 == 0) counterB = android.os.SystemClock.uptimeMillis().toInt()
            fence++
            counterA = fence
            return counterB
        }
    }
}
