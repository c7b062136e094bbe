package com.lannono.sdk.internal

import com.lannono.sdk.authentication.domain.model.intervention.InterventionUiData
import com.lannono.sdk.authentication.domain.model.intervention.ResponseOption
import com.lannono.sdk.authentication.domain.usecase.intervention.InterventionHandler
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * Base of the intervention screens: reads the [InterventionUiData] that InterventionHandler puts in
 * the arguments and hands the chosen [ResponseOption] back to the active InterventionHandler.
 */
abstract class InterventionFragment2 : AuthenticatorFragment() {

    protected val logger: Logger = DependencyProvider.getInstance().logger

    /** InterventionHandler's argument bundle holds the UI data as its only entry. */
    protected val interventionUiData: InterventionUiData
        get() {
            val uiBundle = requireArguments().getBundle(CALLSIGN_DATA_KEY)!!
            return uiBundle.getParcelable(uiBundle.keySet().single())!!
        }

    override fun startCollectingData() {}

    override fun onRetryEvent(errorEvent: ErrorEvent?) = onRetryEvent()

    open fun onRetryEvent() {}

    protected fun submitResponseOption(option: ResponseOption) {
        (mDefaultUiPresenter.activeAuthenticator as InterventionHandler).submitResponse(option.key)
    }
}
