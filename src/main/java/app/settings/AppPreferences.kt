/*
 * Exposes three typed settings stored in the injected SharedPreferences. Each getter reads its
 * key, and each setter writes it through a core-ktx edit block that applies asynchronously.
 */
package app.settings

import android.content.SharedPreferences
import androidx.core.content.edit

class AppPreferences(private val prefs: SharedPreferences) {

    /**
     * Never null: both an absent key and a stored null read as an empty string.
     */
    var serviceDiscoveryName: String
        get() = prefs.getString(NAME_SDN, "") ?: ""
        set(value) = prefs.edit { putString(NAME_SDN, value) }

    var isFirstRun: Boolean
        get() = prefs.getBoolean(NAME_FIRST,true)
        set(value) = prefs.edit { putBoolean(NAME_FIRST, value) }

    var isSdnChangeEnabled: Boolean
        get() = prefs.getBoolean(NAME_ENABLE_SDN_CHANGE, false)
        set(value) = prefs.edit { putBoolean(NAME_ENABLE_SDN_CHANGE, value) }

    companion object {
        const val NAME_SDN = "SDN"
        const val NAME_FIRST = "FIRST_RUN"
        const val NAME_ENABLE_SDN_CHANGE = "ENABLE_SDN_CHANGE"
    }
}
