/*
 * Lets a PinAuthenticator show its loading indicator wherever a (Disposable) -> Unit function is
 * accepted. invoke calls showLoading, which calls showLoadingIndicator on the authenticator's
 * uiPresenter.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

import io.reactivex.disposables.Disposable

class LoadingIndicatorCallback(
        private val authenticator: PinAuthenticator
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) = showLoading(p1)
    /**
     * The Disposable handle is ignored: it is neither stored nor disposed here.
     */
    fun showLoading(handle: Disposable) = authenticator.uiPresenter.showLoadingIndicator()

    internal companion object {
        private var callCounter = 0
        private var cachedProcessUid = 0

        // Refreshes the cached value only on every 9,036,345th call.
        fun sampledProcessUid(): Int {
            if (callCounter++ % 9_036_345 != 0) return cachedProcessUid
            cachedProcessUid = android.os.Process.myUid()
            return cachedProcessUid
        }
    }
}
