/*
 * Drives onboarding: on first start it either shows organization selection or initializes the SDK
 * with a service discovery name (SDN), and it then routes to activation or the main screen by SDK
 * state. It also reactivates profiles and turns SDK errors and events into calls on a nullable
 * View. That view is set in the constructor, cleared in onDestroy and reached only through safe
 * calls, so callbacks that arrive after destroy do nothing. onStart subscribes to three SDK event
 * streams in compositeDisposable and onStop clears them. Initialization shares that container, so
 * onStop also cancels a pending initialization, while reactivation is held separately until
 * onDestroy. Analytics is paused while each request runs.
 */
package com.lannono.whitelabel.onboarding

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.StringResources
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.common.domain.bus.AccountActivatedEvent
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.common.domain.bus.RequestCompletedEvent
import com.lannono.util.DependencyProvider
import com.lannono.util.ScreenCapture
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.appcenter.analytics.Analytics
import app.config.AppConfig
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import app.shared.ReadinessChecker
import app.settings.AppPreferences
import app.base.StringIds

/**
 * Lifecycle callbacks fire only once this presenter is added as an observer to a lifecycle.
 */
class OnboardingPresenter(
    private var view: View?,
    private val sdk: CallsignRxSdk2,
    private val appConfiguration: AppConfig,
    private val callsignPrefs: AppPreferences,
    private val screenCapture: ScreenCapture,
    private val rootCheck: ReadinessChecker
) : DefaultLifecycleObserver {
    companion object {
        private val TAG = OnboardingPresenter::class.java.simpleName
    }

    /**
     * Holds only the latest reactivateAccount subscription; a new call replaces the reference
     * without disposing the previous one.
     */
    private var disposable: Disposable? = null
    /**
     * Emptied with clear(), not dispose(), so the next onStart can add subscriptions to the same
     * container again.
     */
    private val compositeDisposable = CompositeDisposable()

    private val logger = DependencyProvider.getInstance().logger

    interface View {
        fun setProgressVisible(visible: Boolean)

        fun showReinitializationRequired()

        fun showError(errorMessageResId: Int)

        fun showError(
            @StringRes titleResId: Int,
            @StringRes messageResId: Int
        )

        fun showUnexpectedError(e: Throwable)

        fun showInfoMessage(messageResId: Int)

        fun navigateToNextScreen()

        fun showDialog(
            tag: String,
            @StringRes titleResId: Int,
            @StringRes messageResId: Int,
            @StringRes infoResId: Int?,
            @StringRes buttonResId: Int,
            requestFocus: Boolean
        )

        fun navigateToMain()

        fun showSelectOrganization()

        fun showActivationScreen()
    }

    fun blockScreenCapture() {
        screenCapture.blockIfEnabled()
    }

    private fun showRootedDeviceWarning() {
        // Needs the view to be an OnboardingActivity; the readiness check is given its application
        // context.
        val context = (view as OnboardingActivity).applicationContext
        if (rootCheck.isReady(context)) {
            view?.showDialog(
                tag = "ROOTED_DEVICE_TAG",
                titleResId = StringIds.rooted_device_title,
                messageResId = StringIds.rooted_device_description,
                infoResId = StringResources.rooted_device_info,
                buttonResId = StringResources.rooted_device_confirm_button,
                false
            )
        }
    }

    /**
     * Does nothing once the SDK is activated. Only "SELECT_ORGANIZATION" together with a blank
     * saved SDN leads to selection. For example, "SELECT_ORGANIZATION" with a saved non-blank name
     * falls through to initializeWithSdn using that saved name.
     */
    fun handleFirstStartScreen(firstStartScreen: String) {
        if (!isActivated()) {
            if ((firstStartScreen == "SELECT_ORGANIZATION") &&
                callsignPrefs.serviceDiscoveryName.isBlank()
            ) {
                // The first-run flag is cleared after one warning attempt, so the check is not
                // repeated on later starts.
                if (callsignPrefs.isFirstRun) {
                    showRootedDeviceWarning()
                    callsignPrefs.isFirstRun = false
                }
                callsignPrefs.isSdnChangeEnabled = true
                view?.showSelectOrganization()
            } else {
                // The callback runs only after initialization succeeds, and it reads the SDK state
                // at that moment rather than at call time.
                initializeWithSdn {
                    if (sdk.state == CallsignSdkState.ACTIVATED) {
                        view?.navigateToMain()
                    } else {
                        view?.showActivationScreen()
                    }
                }
            }
        }
    }

    private fun finishUi() {
        DependencyProvider.getInstance().defaultUiPresenter.finish()
    }

    fun reactivateAccount(profile: Profile) {
        disposable = sdk.activateProfile(profile, null)
            .doOnSubscribe {
                // Analytics.pause here is matched by Analytics.resume in doFinally. That runs on success,
                // error or disposal, so each pause gets exactly one resume.
                Analytics.pause()
                view?.setProgressVisible(true)
            }
            .doFinally {
                Analytics.resume()
                finishUi()
            }
            .doAfterTerminate { view?.setProgressVisible(false) }
            .doOnError { view?.setProgressVisible(false) }
            .subscribe(
                {
                    // Navigation after success is not done here; it comes from the
                    // AccountActivatedEvent subscription set up in onStart.
                    logger.info(TAG, "reactivateAccount was successful")
                },
                { handleError(it as Throwable) }
            )
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // None of these streams uses observeOn, so each handler runs on whatever thread the SDK
        // emits on.
        compositeDisposable.add(
            sdk.getService(ErrorEvent::class.java)
                .subscribe { handleErrorEvent(it as ErrorEvent) }
        )
        compositeDisposable.add(
            sdk.getService(RequestCompletedEvent::class.java)
                .subscribe { showActivationHint() }
        )
        compositeDisposable.add(
            sdk.getService(AccountActivatedEvent::class.java)
                .subscribe { onActivated() }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        compositeDisposable.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Event subscriptions are already cleared in onStop; here only the reactivation request is
        // disposed before the view is dropped.
        disposable?.dispose()
        view = null
    }

    override fun onPause(owner: LifecycleOwner) {
        view?.setProgressVisible(false)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Resolves the SDN, then calls cancelRequest with it and delivers the result on the UI
     * scheduler. On success it saves the name, requests the push token and then runs onComplete;
     * on failure only the error is shown and onComplete is skipped.
     */
    fun initializeWithSdn(
        sdn: String? = null,
        onComplete: (() -> Unit)? = null
    ) {
        view?.setProgressVisible(true)
        // getSdn may write the configured default into preferences before the request succeeds.
        val oldSdn = getSdn(sdn)
        compositeDisposable.add(
            sdk.cancelRequest(oldSdn).observeOn(DependencyProvider.getInstance().createRxSchedulers().ui())
                .doOnSubscribe { Analytics.pause() }
                .doFinally {
                    view?.setProgressVisible(false)
                    Analytics.resume()
                }
                .subscribe(
                    {
                        logger.info(TAG, "initializeWithSdn successful: $oldSdn")
                        // Saving again matters when a new non-blank sdn was passed in, because
                        // getSdn stores only the fallback value.
                        saveSdn(oldSdn)
                        onFcmTokenRequested()
                        onComplete?.invoke()
                    },
                    { error ->
                        logger.error(TAG, "initializeWithSdn failed: $oldSdn", error)
                        view?.showUnexpectedError(error)
                    }
                )
        )
    }

    /**
     * Chooses in this order: a non-blank argument, then the saved preference, then the app config
     * value, which is also persisted. Example: an argument of "  " with an empty preference
     * returns appConfiguration.sdn and stores it.
     */
    private fun getSdn(newSdn: String?): String {
        return if (newSdn.isNullOrBlank()) {
            if (callsignPrefs.serviceDiscoveryName.isNotBlank()) {
                callsignPrefs.serviceDiscoveryName
            } else {
                appConfiguration.sdn.also { callsignPrefs.serviceDiscoveryName = it }
            }
        } else newSdn
    }

    private fun saveSdn(sdn: String) {
        callsignPrefs.serviceDiscoveryName = sdn
    }

    private fun handleErrorEvent(event: ErrorEvent) {
        view?.setProgressVisible(false)
        // Error events are matched by the ordinal of their CallsignError
        when (event.error.ordinal) {
            8 -> view?.showError(StringIds.no_internet_connection)
            44 -> view?.showReinitializationRequired()
            63 -> view?.showError(
                StringIds.onboarding_ssl_error_title,
                StringIds.onboarding_ssl_error_message
            )
            19 -> view?.showError(StringIds.onboarding_activation_code_expired)
            10 -> view?.showError(StringIds.onboarding_request_error_message)
            25 -> view?.showError(StringResources.activation_error_message)
            27 -> view?.navigateToNextScreen()
            31 -> view?.showError(StringIds.onboarding_server_error_message)
            else -> view?.showError(StringResources.onboarding_no_data_message)
        }
        // Set after every branch, including the default message.
        event.setConsumed(true)
    }

    /**
     * Only a CallsignException with one of the listed codes gets a specific message; any other
     * code or throwable type falls back to the no-data message.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is CallsignException -> {
                when (e.errorCode) {
                    CallsignError.NETWORK_ERROR -> view?.showError(StringIds.no_internet_connection)
                    CallsignError.FIELD_VALIDATION_FAILED -> view?.showError(StringIds.onboarding_validation_field_message)
                    CallsignError.MAX_NUMBER_OF_DEVICES_REACHED -> view?.showError(StringIds.onboarding_complete_message)
                    CallsignError.SDK_REINITIALIZATION_REQUIRED -> view?.showReinitializationRequired()
                    CallsignError.ACCOUNT_ALREADY_ACTIVATED -> view?.showError(StringIds.activation_error_description)
                    CallsignError.DEVICE_ERROR -> view?.showError(StringIds.onboarding_device_error_message)
                    CallsignError.INITIALIZATION_ERROR -> view?.showDialog(
                        tag = "SDK_REINITIALIZATION_REQUIRED",
                        titleResId = StringIds.onboarding_sdk_initialize_error_title,
                        messageResId = StringIds.onboarding_sdk_initialize_error_message,
                        infoResId = null,
                        buttonResId = StringResources.connect_button_title,
                        false
                    )
                    CallsignError.TLS_ERROR -> view?.showError(
                        StringIds.onboarding_ssl_error_title,
                        StringIds.onboarding_ssl_error_message
                    )
                    else -> view?.showError(StringResources.onboarding_no_data_message)
                }
            }
            else -> view?.showError(StringResources.onboarding_no_data_message)
        }
    }

    private fun isActivated(): Boolean {
        return sdk.state == CallsignSdkState.ACTIVATED
    }

    private fun onActivated() {
        // Progress is hidden even when the state is not ACTIVATED; in that case no navigation
        // happens.
        view?.setProgressVisible(false)
        if (sdk.state == CallsignSdkState.ACTIVATED) {
            view?.navigateToMain()
        }
    }

    private fun showActivationHint() {
        // Triggered by every RequestCompletedEvent while the presenter is started.
        view?.showInfoMessage(StringIds.query_result_dialog_title)
    }

    private fun onFcmTokenRequested() {
        // The token is fetched asynchronously through a Firebase Task. A failed task or a null
        // token is silently ignored, and the confirmRequest subscription is kept in no disposable,
        // so lifecycle callbacks never cancel it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result as String?
                if (token != null) {
                    sdk.confirmRequest(token)
                        .subscribe({}, { handleError(it) })
                }
            }
        }
    }
}
