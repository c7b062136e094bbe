package com.lannono.sdk.internal

import android.util.Base64

import javax.crypto.Cipher

import kotlin.text.Charsets

internal object PinDecryptor {
    @JvmField
    var onBind: Int = 0

    @JvmField
    var onCancel: Int = 0

    @JvmStatic
    fun onBind(): Int {
        val current = onBind
        val remainder = current % 9443650
        onBind = current + 1
        if (remainder != 0) {
            return onCancel
        }
        onCancel = Runtime.getRuntime().totalMemory().toInt()
        return onCancel
    }

    /**
     * Decrypts an encrypted PIN
     *
     * @param encryptedPinBase64 The encrypted PIN in Base64 format
     * @param cipher Cipher initialised for decryption
     * @return The decrypted PIN as plain text
     * @throws IllegalStateException if decoding or decryption fails
     */
    @JvmStatic
    fun onError(
        encryptedPinBase64: String,
        cipher: Cipher,
    ): String {
        return try {
            val onCancel = Base64.decode(encryptedPinBase64, Base64.NO_WRAP)
            val encryptedBytes = cipher.doFinal(onCancel)

            // Convert decrypted bytes to string
            String(encryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            throw IllegalStateException("Failed to decrypt PIN")
        }
    }
}
