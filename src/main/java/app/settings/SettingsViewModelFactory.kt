/*
 * Builds a SettingsViewModel from the repository and preferences passed in, for use with
 * ViewModelProvider. Any other requested class is rejected with IllegalArgumentException.
 */
package app.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ProfileRepository

class SettingsViewModelFactory(
    private val userDao: ProfileRepository,
    private var prefs: SharedPreferences
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when the requested class is a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(userDao, prefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
