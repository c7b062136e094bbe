/*
 * Supplies the ViewModel creation extras for a lazily resolved owner: invoking it forces the owner
 * lazy and returns that owner's default extras if it exposes a default factory, otherwise
 * CreationExtras.Empty.
 */
package com.lannono.sdk.internal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BioBindExtrasProvider(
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

        // Returns the cached value, refreshing it on every 8342736th call.
        @JvmStatic
        fun nextMemory(): Int {
            // The first call samples, since counterA starts at 0; the Long memory total is
            // truncated by toInt.
            var fence = counterA
            if (fence % 8342736 == 0) counterB = Runtime.getRuntime().totalMemory().toInt()
            fence++
            counterA = fence
            return counterB
        }
    }
}
