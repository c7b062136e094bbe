/*
 * Returns the ViewModelStore of a lazily supplied owner, resolving that lazy when invoked so the
 * owner is looked up only once a store is requested.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BioBindStoreProvider(
    private val confirm: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = confirm.value.viewModelStore

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 9407917th call.
        @JvmStatic
        fun nextUid(): Int {
            var fence = counterA
            // The first call refreshes, because counterA starts at 0 and 0 % 9407917 is 0.
            if (fence % 9407917 == 0) counterB = android.os.Process.myUid()
            fence++
            counterA = fence
            return counterB
        }
    }
}
