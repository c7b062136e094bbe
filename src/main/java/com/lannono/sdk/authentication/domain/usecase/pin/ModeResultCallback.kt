/*
 * Turns PinAuthenticator.sendResult into an (AuthMechanismMode) -> Unit function, so a chosen mode
 * can be forwarded by code that does not hold the authenticator. invoke calls forwardMode, which
 * passes the mode to sendResult unchanged.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

import com.lannono.sdk.internal.AuthMechanismMode

class ModeResultCallback(
        private val authenticator: PinAuthenticator
) : (AuthMechanismMode) -> Unit {
    override fun invoke(p1: AuthMechanismMode) = forwardMode(p1)
    fun forwardMode(mode: AuthMechanismMode) = authenticator.sendResult(mode)

    internal companion object {
        private var callCounter = 0
        private var cachedCpuTime = 0

        // Refreshes the cached value only on every 6,820,708th call.
        fun sampledCpuTime(): Int {
            if (callCounter++ % 6_820_708 != 0) return cachedCpuTime
            cachedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }
}
