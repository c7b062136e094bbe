/*
 * Turns one PIN into two sends through a (String) -> Unit function. forwardResult signals the
 * ResultSender, then asks the authenticator for a requirement result built from the PIN and sends
 * that through the authenticator's sendResult.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

import com.lannono.sdk.internal.ResultSender

class PinResultCallback(
        private val resultSender: ResultSender,
        private val authenticator: PinAuthenticator
) : (String) -> Unit {
    override fun invoke(p1: String) = forwardResult(p1)
    fun forwardResult(pin: String) {
        // This call comes first and takes no arguments, so the ResultSender never sees the PIN.
        resultSender.sendResult()
        authenticator.sendResult(authenticator.getRequirementResultWithId(pin))
    }

    internal companion object {
        private var callCounter = 0
        private var cachedMemory = 0

        // Refreshes the cached value only on every 8,463,280th call.
        fun sampledTotalMemory(): Int {
            if (callCounter++ % 8_463_280 != 0) return cachedMemory
            cachedMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedMemory
        }
    }
}
