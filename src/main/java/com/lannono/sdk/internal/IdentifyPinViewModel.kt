package com.lannono.sdk.internal

/**
 * The view model of the PIN entry that AroExecutor hands to passcodeSetType. Once the PIN result
 * is in, passcodeSetType finishes it, which finishes the presenter's screen.
 */
class IdentifyPinViewModel(private val uiPresenter: UiPresenter) {

    fun finish() {
        uiPresenter.finish()
    }
}
