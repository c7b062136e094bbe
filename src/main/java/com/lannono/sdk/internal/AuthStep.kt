package com.lannono.sdk.internal

/**
 * A step that can be started and stopped.
 */
interface AuthStep {
    /**
     * Starts this step.
     */
    fun start()

    /**
     * Stops this step.
     */
    fun stop()
}
