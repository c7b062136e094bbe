package com.lannono.sdk.internal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.sdk.authentication.domain.usecase.path.PatternAuthenticator
import com.lannono.sdk.authentication.ui.pattern.Dot
import com.lannono.sdk.authentication.ui.pattern.PatternState

/**
 * State of the pattern screen. onBind is the active pattern authenticator, onError the behaviour
 * tracker, and onAuthenticate holds the latest PatternState (null while an entry is under way).
 */
class PatternViewModel(
    val onBind: PatternAuthenticator,
    val onError: BehaviorTracker
) : ViewModel() {

    val onAuthenticate = MutableLiveData<PatternState>()

    /**
     * Starts a new entry: the last state is cleared, and so is the pattern the crypto library holds.
     */
    fun onAuthenticate() {
        onAuthenticate.value = null
        onBind.resetCurrentPattern()
    }

    /**
     * Checks a finished pattern. A rejected pattern posts its PatternState and returns false.
     */
    fun onAuthenticate(path: List<Dot>, isConfirmation: Boolean): Boolean {
        val rejection = onBind.checkPattern(path.size, isConfirmation) ?: return true
        onAuthenticate.value = rejection
        return false
    }
}
