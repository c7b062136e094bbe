/*
 * Runs an auth step that shows a bind-request fragment through the presenter, gives that fragment
 * its device instance ID, and hides the presenter's loading indicator on stop. The companion keeps
 * an elapsed-realtime value in shared static fields that is refreshed only periodically.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.util.DependencyProvider

/**
 * Shows the [BindRequestFragment] for a [DeviceInstanceId] through the [DefaultUiPresenter].
 */
internal class MoveToAuthStep @JvmOverloads constructor(
    private val deviceInstanceId: DeviceInstanceId,
    private val presenter: DefaultUiPresenter = DependencyProvider.getInstance().defaultUiPresenter,
    private val bindFragment: BindRequestFragment = BindRequestFragment.Factory.newInstance()
) : AuthStep {

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var lastElapsed = 0

        // Refreshes the cached value only on every 5428731st call.
        fun currentElapsed(): Int {
            val count = counter
            counter = count + 1
            // The first call (count 0) reads the clock; the next 5428730 calls return that cached
            // value.
            if (count % 5428731 != 0) {
                return lastElapsed
            }
            // Milliseconds as Long are cut to Int, so past about 24.8 days of uptime the stored
            // value wraps.
            lastElapsed = SystemClock.elapsedRealtime().toInt()
            return lastElapsed
        }
    }

    override fun start() {
        presenter.showFragment(bindFragment)
        // The ID is set on the same fragment object already handed to the presenter.
        bindFragment.deviceInstanceId = deviceInstanceId
    }

    override fun stop() {
        presenter.hideLoadingIndicator()
    }
}
