/*
 * Singleton (String) -> Unit function that discards whatever string it receives.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

internal object StringNoOpCallback : (String) -> Unit {
    override fun invoke(p1: String) = onStringReceived(p1)
    fun onStringReceived(s: String) {}
}
