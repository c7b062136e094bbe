/*
 * Builds SplashViewModel for ViewModelProvider, passing along the config, SDK and preferences it
 * was given.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.settings.AppPreferences
import com.lannono.sdk.CallsignRxSdk2

class SplashViewModelFactory(
    private val appConfig: AppConfig,
    private val callsignSDK: CallsignRxSdk2,
    private val callsignPrefs: AppPreferences
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SplashViewModel or any supertype of it, such as ViewModel itself; any other
        // class throws.
        if (!modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return SplashViewModel(appConfig, callsignSDK, callsignPrefs) as T
    }

}
