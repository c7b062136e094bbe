/*
 * Singleton (AuthMechanismMode) -> Unit function; invoke routes to onModeSelected, whose empty
 * body ignores the mode.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

import com.lannono.sdk.internal.AuthMechanismMode

// No-op auth mechanism mode callback
internal object AuthModeNoOpCallback : (AuthMechanismMode) -> Unit {
    override fun invoke(p1: AuthMechanismMode) = onModeSelected(p1)
    fun onModeSelected(mode: AuthMechanismMode) {}
}
