package com.lannono.sdk.internal

/**
 * Names an authenticator in log and error messages: its class name, or "null" when there is none.
 */
object AuthenticatorDescriber {
    @JvmStatic
    fun describe(authenticator: Any?): String = authenticator?.javaClass?.simpleName ?: "null"
}
