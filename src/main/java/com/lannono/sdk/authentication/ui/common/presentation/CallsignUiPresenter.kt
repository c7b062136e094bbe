package com.lannono.sdk.authentication.ui.common.presentation

/**
 * Presenter for UI components.
 */
interface CallsignUiPresenter {

    /**
     * Allows for the finishing (closing) of an Activity.
     */
    fun finish()
}
