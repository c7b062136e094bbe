/*
 * Deferred callback that, once invoked, reports a finished swipe as COMPLETED_UNKNOWN_OUTCOME with
 * no extra data, but only to a SwipeAuthenticator.
 */
package com.lannono.sdk.authentication.ui.swipe.view

import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.sdk.authentication.domain.usecase.swipe.SwipeAuthenticator

internal class SwipeCompleteAction(private val fragment: SwipeFragment) : Function0<Unit> {
    private fun reportSwipeResult() {
        val activeAuthenticator = fragment.mDefaultUiPresenter.getActiveAuthenticator()
        // Any other kind of active authenticator is ignored without reporting anything.
        if (activeAuthenticator is SwipeAuthenticator) {
            activeAuthenticator.reportAuthenticatorResult(RequirementResultType.COMPLETED_UNKNOWN_OUTCOME, null)
        }
    }

    override fun invoke() {
        reportSwipeResult()
    }

}
