/*
 * Exposes the activity's default view-model creation extras as a zero-argument function, read
 * afresh on each invoke or onBind call. The companion's onCancel hands back a cached
 * elapsed-realtime value, and because its counter starts at 0 the very first call reads the clock.
 */
package com.lannono.sdk.internal

import android.os.SystemClock

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras(private val activity: ComponentActivity) : () -> CreationExtras {

    private var _extras: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }

    fun onBind(): CreationExtras {
        return invoke()
    }

    companion object {
        @JvmField
        var onAuthenticate: Int = 0

        @JvmField
        var onCancel: Int = 0

        // Re-reads the value only on every 8881221st call and returns the cached one otherwise.
        @JvmStatic
        fun onCancel(): Int {
            if (onAuthenticate % 8881221 == 0) {
                // toInt keeps only the low 32 bits of the millisecond count, so the cached value
                // wraps after about 24.8 days of realtime.
                onCancel = SystemClock.elapsedRealtime().toInt()
            }
            onAuthenticate++
            return onCancel
        }
    }
}
