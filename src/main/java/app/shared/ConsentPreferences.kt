/*
 * Keeps one legal-consent flag in private "consent_prefs" SharedPreferences. It reads false until
 * set, and writes use apply(), which persists them asynchronously.
 */
package app.shared

import android.content.Context
import android.content.SharedPreferences

class ConsentPreferences(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)

    fun getLegalConsent(): Boolean = prefs.getBoolean("legal_consent", false)

    fun setLegalConsent(value: Boolean) = prefs.edit().putBoolean("legal_consent", value).apply()
}
