/*
 * A view model that takes its default UI presenter from the shared DependencyProvider instance.
 * Its companion caches the calling thread's id and reads it again only now and then.
 */
package com.lannono.sdk.internal

import android.os.Process
import androidx.lifecycle.ViewModel
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.util.DependencyProvider

class AuthenticationViewModel : ViewModel() {

    internal val dependencyProvider: DependencyProvider = DependencyProvider.getInstance()
    /**
     * Relies on dependencyProvider being set first, which the declaration order above guarantees.
     */
    internal val defaultUiPresenter: DefaultUiPresenter = dependencyProvider.defaultUiPresenter

    companion object {
        internal val TAG: String = AuthenticationViewModel::class.java.simpleName

        // Refreshes the cached thread id once every 9982404 calls.
        @JvmStatic
        fun nextTid(): Int {
            // The first call sees a counter of 0, so it always reads the id; the next 9982403
            // calls return that cached value.
            if (tidCounter++ % 9982404 == 0) {
                lastTid = Process.myTid()
            }
            return lastTid
        }

        @JvmField
        var tidCounter = 0

        @JvmField
        var lastTid: Int = 0
    }
}
