/*
 * Adapts PinAuthenticator.logError to a (Boolean) -> Unit function. invoke passes the
 * password-failed flag through logError unchanged, and nothing is returned to the caller.
 */
package com.lannono.sdk.authentication.domain.usecase.pin

class LogErrorCallback(
    private val authenticator: PinAuthenticator
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = logError(p1)    
    /**
     * What is recorded for a given flag is decided entirely by the authenticator.
     */
    fun logError(passwordFailed: Boolean) = authenticator.logError(passwordFailed)

    internal companion object {
        private var callCounter = 0
        private var cachedRandomInt = 0

        // Refreshes the cached value only on every 8,194,640th call.
        fun sampledRandomInt(): Int {
            if (callCounter++ % 8_194_640 != 0) return cachedRandomInt
            cachedRandomInt = java.util.Random().nextInt()
            return cachedRandomInt
        }
    }
}
