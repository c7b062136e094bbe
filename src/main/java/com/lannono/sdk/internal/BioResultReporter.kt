/*
 * When invoked, fetches the fragment's AuthenticationViewModel, asks its presenter for the active
 * authenticator and, if that is a BioAuthenticator, reports the requirement result as
 * NOT_POSSIBLE; otherwise it only logs an error through the view model's dependency logger.
 */
package com.lannono.sdk.internal

import com.lannono.arocontroller.model.RequirementResultType
import com.lannono.sdk.authentication.domain.usecase.bio.BioAuthenticator

internal class BioResultReporter(
    private val owner: BioAuthFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Reading value creates the view model on first access.
        val logger = owner.viewModel.value
        val bio = logger.defaultUiPresenter.getActiveAuthenticator()
        if (bio is BioAuthenticator) {
            bio.sendBioResult(RequirementResultType.NOT_POSSIBLE)
        } else {
            logger.dependencyProvider.logger.error(AuthenticationViewModel.TAG, "Current active authenticator is not bio authenticator")
        }
    }

    companion object {
        @JvmField
        var counterA: Int = 0
        @JvmField
        var counterB: Int = 0

        // Returns the cached value, refreshing it on every 5559218th call.
        @JvmStatic
        fun nextPid(): Int {
            var fence = counterB
            if (fence % 5559218 == 0) counterA = android.os.Process.myPid()
            fence++
            counterB = fence
            return counterA
        }
    }
}
