/*
 * Shows a biometric authentication screen: it inflates its layout and starts a biometric step in a
 * coroutine each time the fragment starts and each time a retry event arrives. Its
 * AuthenticationViewModel is resolved lazily, with the fragment itself as the store owner, and
 * uses that owner's default factory. The companion's factory methods build the fragment and attach
 * callsign data before it is shown.
 */
package com.lannono.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.common.domain.bus.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BioAuthFragment : com.lannono.sdk.authentication.ExternalAuthFragment() {

    private val viewModelSource: () -> ViewModelStoreOwner = { this }
    /**
     * The owner is looked up only on first use and without synchronization, so it should be read
     * on the main thread.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(viewModelSource))
    /**
     * Since the owner is this fragment, the fallback to the fragment's own default factory is used
     * only if the cast fails.
     */
    internal val viewModel = createViewModelLazy(
        AuthenticationViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.bioAuthLayout, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen launches the biometric step again.
        prepareBio()
    }

    override fun onRetryEvent(error: ErrorEvent?) {
        prepareBio()
    }

    private fun prepareBio() {
        // Each call launches a new coroutine in the fragment's lifecycleScope, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(block = BioAuthRunner(this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {

        @JvmStatic
        fun create(callsignData: com.lannono.sdk.authentication.AuthUiData, metadata: Metadata): BioAuthFragment {
            return BioAuthFragment().apply {
                addCallsignDataForBiometric(callsignData, false, metadata)
            }
        }
        fun createWith(
            callsignData: com.lannono.sdk.authentication.AuthUiData,
            fromApp: Boolean,
            metadata: Metadata
        ): BioAuthFragment {
            return BioAuthFragment().apply {
                addCallsignDataForBiometric(callsignData, false, metadata)
            }
        }
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 8509406th call.
        @JvmStatic
        fun nextCounter(): Int {
            // On the first call counterB is 0, so 0 % 8509406 == 0 and counterA is set from the
            // thread priority before it is returned.
            var fence = counterB
            if (fence % 8509406 == 0) counterA = Thread.currentThread().priority
            fence++
            counterB = fence
            return counterA
        }
    }
}
