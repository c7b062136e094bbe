/*
 * Gives BioAuthFragment's view model lazy its creation extras: invoking it resolves the owner lazy
 * and returns the owner's default extras when it implements HasDefaultViewModelProviderFactory, or
 * CreationExtras.Empty otherwise.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val confirm: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (confirm.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 6829102nd call.
        @JvmStatic
        fun nextElapsedCpu(): Int {
            var fence = counterA
            // getElapsedCpuTime returns a Long of milliseconds, truncated by toInt; the first call
            // refreshes as counterA starts at 0.
            if (fence % 6829102 == 0) counterB = android.os.Process.getElapsedCpuTime().toInt()
            fence++
            counterA = fence
            return counterB
        }
    }
}
