package com.lannono.sdk.internal

/**
 * A challenge that can be started and stopped; [StartAuthStep] forwards to it.
 */
internal interface AuthChallengeResponder {
    fun start()

    fun stop()
}
