package com.lannono.sdk.internal

/**
 * Names an authenticator (or any object) for log lines: its class name, or "null".
 */
internal object AuthenticatorDescriber {
    fun describe(authenticator: Any?): String = authenticator?.javaClass?.name ?: "null"
}
