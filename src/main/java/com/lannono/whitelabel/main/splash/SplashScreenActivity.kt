package com.lannono.whitelabel.main.splash

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.base.DeviceManagementLayouts
import app.base.StringIds
import app.config.AppConfig
import app.settings.AppPreferences
import app.shared.AlertDialogFragment
import app.shared.LocationStatus
import app.splash.SplashInitializationsState
import app.splash.SplashViewModel
import app.splash.SplashViewModelFactory
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.whitelabel.App
import com.lannono.whitelabel.main.MainActivity
import com.lannono.whitelabel.onboarding.OnboardingActivity
import ui.BaseActivity
import prefs.PreferenceUtils
import kotlin.system.exitProcess

/**
 * Splash screen activity
 */
class SplashScreenActivity : BaseActivity(), AlertDialogFragment.DialogCallback {

    companion object {

        private val TAG = SplashScreenActivity::class.java.simpleName
    }

    /**
     * Returns a lazy value of type [AppConfig]
     */
    private val appComponent: AppConfig by lazy { (application as App).appConfiguration }

    /**
     * Returns a lazy value of type [AppPreferences]
     */
    private val preferenceStore: AppPreferences by lazy { AppPreferences(preferences) }

    /**
     * Returns a lazy value of type [SharedPreferences]
     */
    private val preferences: SharedPreferences by lazy {
        PreferenceUtils.getSharedPreferences(applicationContext)
    }

    /**
     * Returns a lazy value of type [CallsignRxSdk2]
     */
    private val sdk: CallsignRxSdk2 by lazy { CallsignSdkProvider.getRxSdk() }

    /**
     * Returns a lazy value of type [Logger]
     */
    private val logger: Logger by lazy { DependencyProvider.getInstance().logger }

    private val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Returns a lazy value of type [SplashViewModel]
     */
    private val viewModel: SplashViewModel by viewModels {
        // Built only when viewModel is first read; the factory is not used if a retained view
        // model already exists.
        SplashViewModelFactory(
            appConfig = appComponent,
            callsignSDK = sdk,
            callsignPrefs = preferenceStore
        )
    }

    /**
     * Sets up the UI and asks for the location permissions when needed
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DeviceManagementLayouts.activity_splash)

        // Must be registered in onCreate, before the activity is started. The callback continues
        // the same way whether the permissions were granted or denied.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // proceed regardless of the result!
            observeState()
        }

        // if location is disabled, skip the permission request
        if (!LocationStatus.isLocationEnabled(this)) {
            // With location services off, observing starts at once and no permission prompt is
            // shown.
            observeState()
            return
        }

        // proceed to ask for permission to use Location
        if (!hasLocationPermissions()) {
            requestLocationPermission()
        } else {
            observeState()
        }
    }

    /**
     * Actions to take when back button is pressed
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Retries the initialization when the dialog's positive button is pressed.
     * @param tag: dialog tag which has fired the callback
     * @return always `true`
     */
    override fun onPositive(tag: String): Boolean {
        // Retrying reruns initialization. The observer added earlier is still attached and
        // receives the new state.
        viewModel.initialize()
        return true
    }

    /**
     * Closes the app when the dialog's negative button is pressed.
     * @param tag: dialog tag which has fired the callback
     */
    override fun onNegative(tag: String): Boolean {
        finish()
        // exitProcess never returns, which is how this function meets its Boolean return type.
        exitProcess(0)
    }

    /**
     * Observes the state of the view model and handles each new value
     */
    private fun observeState() {
        // Exactly one branch of onCreate calls this, so a single observer is added, bound to this
        // activity's lifecycle.
        viewModel.state.observe(this) { state ->
            handleState(state)
        }
    }

    /**
     * Handles the state that the view model returns
     */
    private fun handleState(state: SplashInitializationsState) {
        when {
            // Navigation waits for both SDK initialization and the delay timer. A nextScreen value
            // other than the two listed opens nothing.
            state.isCallsignSdkInitialized && state.isDelayTimerFinished -> {
                when (state.nextScreen) {
                    "MAIN_SCREEN" -> openScreen(MainActivity::class.java)
                    "ONBOARDING_SCREEN" -> openScreen(OnboardingActivity::class.java)
                }
            }

            else -> state.callsignError?.let {
                // A null developerMessage is logged as an empty string.
                logger.error(TAG, state.developerMessage.orEmpty())
                handleError(it)
            }
        }
    }

    /**
     * Handles the SDK error state that was returned by the view model
     */
    private fun handleError(error: CallsignError) {
        // Only network and initialization errors show the retry dialog. Any other error is logged
        // but leaves the splash screen with no way forward.
        when (error) {
            CallsignError.NETWORK_ERROR -> {
                showErrorDialog(com.lannono.sdk.R.string.cs_network_error_message)
            }

            CallsignError.INITIALIZATION_ERROR -> {
                showErrorDialog(StringIds.initialization_error)
            }

            else -> {}
        }
    }

    /**
     * Shows an error dialog with a message indicated by [messageId]
     */
    private fun showErrorDialog(messageId: Int) {
        // Both error kinds use the same tag, so onPositive and onNegative act the same whichever
        // message was shown.
        AlertDialogFragment.showDialog(
            activity = this,
            tag = "SDK_NOT_INITIALIZED_DIALOG_TAG",
            title = getString(StringIds.sdk_error_title),
            body = getString(messageId),
            positiveButtonText = getString(com.lannono.sdk.R.string.cs_dialog_button_retry),
            negativeButton = getString(StringIds.close_app)
        )
    }

    /**
     * Adds a location permission request
     */
    private fun requestLocationPermission() {
        requestPermissionLauncher.launch(permissions)
    }

    /**
     * Queries if all required location permissions were granted
     */
    private fun hasLocationPermissions(): Boolean {
        // Both fine and coarse location must be granted. If either is missing, the request is
        // made.
        return permissions.all {
            ContextCompat.checkSelfPermission(
                this, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
