/*
 * Persists the recorder's current and historical instance ids in the given SharedPreferences under
 * two fixed keys; getAliasNamespace decides when these overrides run. Reads give null when a key
 * was never written.
 */
package com.lannono.sdk.internal

import android.content.SharedPreferences
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignRxSdk2
import diagnostics.DiagnosticFormatter

/**
 * The diagnostic recorder whose current and historical instance ids are kept in
 * (encrypted) preferences, so they outlive the process.
 */
class getLastName(
    sdk: CallsignRxSdk2,
    formatter: DiagnosticFormatter,
    crypto: Crypto,
    private val preferences: SharedPreferences
) : getAliasNamespace(sdk, formatter, crypto) {

    override fun onBind(): String? = preferences.getString(CURRENT_INSTANCE_ID, null)

    /**
     * apply() updates memory at once and writes to disk in the background; a null value removes
     * the key.
     */
    override fun onError(value: String?) {
        preferences.edit().putString(CURRENT_INSTANCE_ID, value).apply()
    }

    override fun onError(): String? = preferences.getString(HISTORICAL_INSTANCE_ID, null)

    override fun onAuthenticate(value: String?) {
        preferences.edit().putString(HISTORICAL_INSTANCE_ID, value).apply()
    }

    private companion object {
        const val CURRENT_INSTANCE_ID = "currentInstanceId"
        const val HISTORICAL_INSTANCE_ID = "historicalInstanceId"
    }
}
