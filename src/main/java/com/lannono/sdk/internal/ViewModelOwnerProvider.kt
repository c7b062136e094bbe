/*
 * Supplies the ViewModelStoreOwner for BioAuthFragment's view model by calling the source function
 * and casting its result; a result that is not an owner makes the invocation throw.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random

class ViewModelOwnerProvider(
    private val source: Function0<Any?>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = source() as ViewModelStoreOwner

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 8856841st call.
        @JvmStatic
        fun nextRandom(): Int {
            var fence = counterA
            // Unbounded nextInt, so the cached value may be negative.
            if (fence % 8856841 == 0) counterB = Random().nextInt()
            fence++
            counterA = fence
            return counterB
        }
    }
}
