/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner: the owner's default factory if
 * it implements HasDefaultViewModelProviderFactory, otherwise the given fragment's default
 * factory. Invoking it forces the owner lazy.
 */
package com.lannono.sdk.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random

class BioBindFactoryProvider(
    private val fragment: Fragment,
    private val confirm: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerStore = (confirm.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return ownerStore ?: fragment.defaultViewModelProviderFactory
    }

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 9574242nd call.
        @JvmStatic
        fun nextRandom(): Int {
            var fence = counterA
            // nextInt(318881486) yields 0 up to 318881485, and a new Random is built on each
            // refresh, the first on the first call when counterA is 0.
            if (fence % 9574242 == 0) counterB = Random().nextInt(318881486)
            fence++
            counterA = fence
            return counterB
        }
    }
}
