/*
 * Encrypts a string with a cipher from BiometricKeyManager and returns the ciphertext as
 * single-line Base64. Any failure is logged and then rethrown. The companion separately caches the
 * runtime's maximum memory and refreshes it only now and then.
 */
package com.lannono.sdk.internal

import android.util.Base64

import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

internal class HashPinEncryptor(
    private val biometricKeyManager: BiometricKeyManager,
    private val logger: Logger = DependencyProvider.getInstance().logger
) {

    fun encrypt(s: String): String {
        try {
            val cipher = biometricKeyManager.createEncryptionCipher()
            // toByteArray encodes with UTF-8, so the ciphertext covers the string's UTF-8 bytes.
            val encrypted = cipher.doFinal(s.toByteArray())
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            logger.warn(TAG, e.message ?: "Failed to encrypt Hash Pin", e)
            // The same exception is rethrown after logging, so callers must still handle
            // encryption failures.
            throw e
        }
    }

    companion object {
        private val TAG = HashPinEncryptor::class.java.simpleName

        @JvmField
        var callCount = 0

        @JvmField
        var cachedMaxMemory = 0

        fun maxMemory(): Int {
            // Refreshed on the first call and on every 7263441st call after it. toInt keeps only
            // the low 32 bits of the byte count.
            if (callCount % 7263441 == 0) {
                cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            }
            callCount++
            return cachedMaxMemory
        }
    }
}
