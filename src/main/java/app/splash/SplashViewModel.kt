/*
 * Drives the splash screen by running a fixed 700 ms delay timer alongside SDK initialization with
 * a service discovery name. Every step replaces the shared SplashInitializationsState with a copy
 * and posts it to state, so the delay, next-screen and error fields settle independently.
 * Onboarding is chosen when the SDK reports not activated, or when no name exists and the
 * first-time screen is organization selection; main is chosen when it reports activated.
 */
package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConfig
import app.settings.AppPreferences
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkFactory
import java.util.Timer
import java.util.TimerTask

class SplashViewModel(
    private val appConfig: AppConfig,
    private val callsignRxSdk: CallsignRxSdk2,
    private val callsignPrefs: AppPreferences
) : ViewModel() {

    companion object {
        const val NEXT_SCREEN_MAIN = "MAIN_SCREEN"
        const val NEXT_SCREEN_ONBOARDING = "ONBOARDING_SCREEN"
    }

    /**
     * Created by initialize before any copy is made; every later update copies it and reposts it.
     */
    private lateinit var splashInitializationsState: SplashInitializationsState
    private val stateLiveData: MutableLiveData<SplashInitializationsState> by lazy { MutableLiveData<SplashInitializationsState>() }
    val state: LiveData<SplashInitializationsState>
        get() = stateLiveData

    init {
        initialize()
    }

    /**
     * Writes appConfig.sdn into preferences only when none is saved, so a saved name wins over the
     * config value.
     */
    private fun getOrCreateSdn(): String {
        if (callsignPrefs.serviceDiscoveryName.isBlank()) {
            val sdn = appConfig.sdn
            callsignPrefs.serviceDiscoveryName = sdn
        }
        return callsignPrefs.serviceDiscoveryName
    }

    private fun initializeCallsignSdk() {
        val sdn = getOrCreateSdn()

        if (sdn.isNotBlank()) {
            CallsignSdkFactory.createApi().initializeWithSdn(
                sdn,
                this::onSdkInitialized,
                this::handleInitializationError
            )
        } else {
            // With no name, only an organization-selection first screen can proceed; any other
            // config throws.
            if (appConfig.firstTimeScreen == "SELECT_ORGANIZATION") {
                postNextScreen(NEXT_SCREEN_ONBOARDING)
            } else {
                throw IllegalStateException("Whitelabel Config must contain an SDN or FIRST_TIME_SCREEN must be SELECT_ORGANIZATION")
            }
        }
    }

    /**
     * The callback argument is ignored and the state is read again from callsignRxSdk; any other
     * state posts nothing.
     */
    private fun onSdkInitialized(v: CallsignSdkState?) {
        if (callsignRxSdk.getState() == CallsignSdkState.NOT_ACTIVATED) {
            postNextScreen(NEXT_SCREEN_ONBOARDING)
        } else if (callsignRxSdk.getState() == CallsignSdkState.ACTIVATED) {
            postNextScreen(NEXT_SCREEN_MAIN)
        }
    }

    private fun handleInitializationError(callsignError: CallsignError, developerMessage: String?) {
        postErrorState(callsignError, developerMessage)
    }

    private fun postErrorState(callsignError: CallsignError?, developerMessage: String?) {
        splashInitializationsState = splashInitializationsState.copy(
            callsignError = callsignError,
            developerMessage = developerMessage
        )
        stateLiveData.postValue(splashInitializationsState)
    }

    private fun postNextScreen(nextScreen: String) {
        // Clears any earlier error while marking the SDK done, so a success after a failure hides
        // the old error.
        splashInitializationsState = splashInitializationsState.copy(
            isCallsignSdkInitialized = true,
            callsignError = null,
            nextScreen = nextScreen
        )
        stateLiveData.postValue(splashInitializationsState)
    }

    private fun scheduleDelayTimer() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // Clearing callsignError here means an error posted before the delay ends does not
                // survive into later states.
                splashInitializationsState = splashInitializationsState.copy(
                    isDelayTimerFinished = true,
                    callsignError = null
                )
                stateLiveData.postValue(splashInitializationsState)
            }
        }, 700)
    }

    /**
     * Resets state with setValue, which LiveData requires on the main thread, then starts a new
     * timer before the SDK call so both run at once.
     */
    fun initialize() {
        splashInitializationsState = SplashInitializationsState()
        stateLiveData.value = splashInitializationsState
        scheduleDelayTimer()
        initializeCallsignSdk()
    }
}
