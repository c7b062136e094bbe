package com.lannono.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import com.lannono.util.DependencyProvider

/**
 * Holds the HPIN encrypted with the public key, in its own preferences file.
 */
internal class EncryptedDataStore(
    val preferences: SharedPreferences = DependencyProvider.getInstance().applicationContext
        .getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
) {

    /** Stores the encrypted PIN, replacing any stored one. */
    fun onCancel(value: String) {
        preferences.edit().putString(PIN_KEY, value).apply()
    }

    companion object {
        private const val STORE_NAME = "hpin_storage"

        // The readers (StoredPinRequirementHandler, setIncludeLegacyProfileId) look the PIN up under "".
        private const val PIN_KEY = ""
    }
}
