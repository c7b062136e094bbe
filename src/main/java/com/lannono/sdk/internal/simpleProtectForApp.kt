/*
 * Wraps BiometricKeyManager key generation so that a failure is logged as a warning and reported
 * as false instead of propagating.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

class simpleProtectForApp private constructor(
        private val keyManager: BiometricKeyManager,
        private val logger: Logger) {

    /**
     * The public constructor takes the logger from the shared DependencyProvider instance.
     */
    constructor(keyManager: BiometricKeyManager) : this(keyManager, DependencyProvider.getInstance().logger)

    companion object {
        private val logTag = simpleProtectForApp::class.java.simpleName
        var callCounter = 0
        var memoryValue = 0

        fun freeMemoryValue(): Int {
            // Runtime.freeMemory is read only when the counter is a multiple of 6310788, the first
            // call included, and the long is truncated to Int.
            if (callCounter++ % 6310788 != 0) return memoryValue
            return Runtime.getRuntime().freeMemory().toInt().also { memoryValue = it }
        }
    }

    /**
     * Create a new key.
     * @return true if the key was created, false if creating it failed
     */
    fun createKey(): Boolean {
        return try {
            keyManager.generateKey()
            true
        } catch (e: Exception) {
            // Uses a fixed message when the exception has none, and passes the exception along for
            // its stack trace.
            logger.warn(logTag, e.message ?: "Failed to create key", e)
            false
        }
    }
}
