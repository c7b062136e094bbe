package com.lannono.sdk.internal

/**
 * Notified by PinResultCallback before the authenticator gets the result built from the entered
 * PIN.
 */
interface ResultSender {
    fun sendResult()
}
