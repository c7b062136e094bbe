/*
 * Adapts a source function into a ViewModelStoreOwner supplier by casting whatever the source
 * returns; a null or non-owner result makes the invocation throw.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.ViewModelStoreOwner

class BioBindOwnerProvider(
    private val source: Function0<Any?>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = source() as ViewModelStoreOwner

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 9988095th call.
        @JvmStatic
        fun nextPid(): Int {
            var fence = counterA
            // Refreshes on the first call, while counterA is still 0.
            if (fence % 9988095 == 0) counterB = android.os.Process.myPid()
            fence++
            counterA = fence
            return counterB
        }
    }
}
