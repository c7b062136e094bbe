/*
 * Runs the onboarding flow by swapping fragments into R.id.container for organisation selection,
 * legal consent and reactivation, and hands off to MainActivity when the OnboardingPresenter calls
 * navigateToMain. The presenter drives the screen through the View interface, while the fragments
 * and dialogs call back through the listener interfaces this class implements. Two fields shape
 * most decisions: firstStartScreen, which controls back-stack handling and how errors are shown,
 * and sdn, the short name submitted in this session. onCreate must build the presenter before it
 * is used, because the lateinit fields throw if they are read before they are set.
 */
package com.lannono.whitelabel.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.base.applyEdgeToEdge
import app.base.PlayServicesActivity
import base.R
import app.config.AppConfig
import app.databinding.ActivityOnboardingBinding
import app.progress.ProgressController
import app.settings.AppPreferences
import app.shared.AlertDialogFragment
import app.shared.ConsentPreferences
import app.shared.ReadinessChecker
import app.ui.ext.replaceFragment
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.sdk.activation.Profile
import com.lannono.util.LunchBox
import com.lannono.util.ScreenCapture
import com.lannono.whitelabel.App
import com.lannono.whitelabel.main.MainActivity
import com.lannono.whitelabel.main.WebviewActivity
import com.lannono.whitelabel.util.ConsentResource
import com.google.android.material.snackbar.Snackbar
import prefs.PreferenceUtils

class OnboardingActivity : PlayServicesActivity(), OnboardingPresenter.View,
    BaseOnboardingFragment.BaseOnboardingCallback, ReactivationFragment.NavigationCallback,
    OrganisationSelectionView.OrganisationActionListener, AlertDialogFragment.DialogCallback,
    OrganisationNameFragment.ChooseOrganisationCallback {
    /**
     * Built when the activity is constructed, using its lifecycle and fragment manager, so it
     * exists before onCreate runs.
     */
    private val progressController = ProgressController(lifecycle, supportFragmentManager)
    private val sdk: CallsignRxSdk2 = CallsignSdkProvider.getRxSdk()
    private lateinit var presenter: OnboardingPresenter
    private lateinit var callsignPrefs: AppPreferences
    private lateinit var consentPrefs: ConsentPreferences
    private lateinit var firstStartScreen: String
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Stays null until onShortNameSubmitted runs; showReactivationScreen and the SDK-not-prepared
     * retry both read it.
     */
    private var sdn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val config = (application as App).appConfiguration
        // The presenter and both preference objects are set here, so this call has to come before
        // the presenter calls below.
        initPresenter(config)
        firstStartScreen = resolveFirstStartScreen(config)

        presenter.blockScreenCapture()
        presenter.handleFirstStartScreen(firstStartScreen)

        setContentView(binding.root)

        applyEdgeToEdge(binding.root)
    }

    // Falls back to organisation selection when no start screen is configured
    private fun resolveFirstStartScreen(config: AppConfig): String =
        config.startScreen ?: "SELECT_ORGANIZATION"

    private fun initPresenter(config: AppConfig) {
        callsignPrefs = PreferenceUtils.getSharedPreferences(applicationContext).let(::AppPreferences)
        consentPrefs = ConsentPreferences(this)
        presenter = OnboardingPresenter(
            this, sdk, config, callsignPrefs,
            ScreenCapture.getInstance(window, applicationInfo), ReadinessChecker(),
        )

        // Registers the presenter as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(presenter)
    }

    override fun onSkip() {
        startActivity(WebviewActivity.createIntent(this, ConsentResource.PRIVACY_POLICY))
    }

    override fun onContinue() {
        startActivity(WebviewActivity.createIntent(this, ConsentResource.TERMS_OF_SERVICE))
    }

    override fun setTitle(title: CharSequence?) {
        binding.toolbarLayout.toolbarTitle.text = title
    }

    override fun onActionRequested() {
        showChangeOrganisationDialog()
    }

    override fun onFinish() {
        showActivationScreen()
    }

    override fun onReactivateRequested(userId: String) {
        val profile = Profile.forReactivation(userId)
        presenter.reactivateAccount(profile)
    }

    override fun showActivationScreen() {
        // Shows the consent options fragment if legal consent has not been recorded; otherwise it
        // goes straight to reactivation.
        if (!consentPrefs.getLegalConsent()) showConsentScreen() else onConsentAccepted()
    }

    private fun onConsentAccepted() = showReactivationScreen()

    private fun showConsentScreen() = replaceFragment(R.id.container, OnboardingOptionsFragment(), false)

    fun showReactivationScreen() {
        // A short name submitted in this session takes precedence over the short name stored in
        // preferences.
        val userId = sdn ?: callsignPrefs.serviceDiscoveryName
        // The reactivation fragment is added to the back stack only when it is not the configured
        // first screen, for example when it follows organisation selection.
        val addToBackStack = firstStartScreen != "REACTIVATION"
        replaceFragment(R.id.container, ReactivationFragment.newInstance(userId), addToBackStack)
    }

    override fun showSelectOrganization() {
        // Same rule as reactivation: the organisation screen skips the back stack when it is the
        // first screen.
        val addToBackStack = firstStartScreen != "SELECT_ORGANIZATION"
        replaceFragment(R.id.container, OrganisationNameFragment(), addToBackStack)
    }

    override fun navigateToNextScreen() {
        val message = getString(R.string.alert_security_desc)
        val title = getString(R.string.title_greetings)
        val positive = getString(android.R.string.ok)
        // Shows a dialog with only an OK button that cannot be cancelled; onPositive maps its tag
        // to signOut.
        AlertDialogFragment.showDialog(this, "SDK_FORCED_LOGOUT_TAG", title, message, positive, null, false)
    }

    override fun navigateToMain() {
        // Copies the extras from the intent that started onboarding into the MainActivity intent,
        // then finishes so onboarding is not left beneath it.
        startActivity(Intent(this, MainActivity::class.java).apply { intent?.extras?.let { putExtras(it) } })
        finish()
    }

    override fun onShortNameSubmitted(sdn: String) {
        // The name is stored before initialisation so that a retry from the SDK-not-prepared
        // dialog can submit it again.
        this.sdn = sdn
        presenter.initializeWithSdn(sdn) { showActivationScreen() }
    }


    override fun showInfoMessage(messageId: Int) {
        Snackbar.make(findViewById(android.R.id.content), messageId, Snackbar.LENGTH_SHORT).apply {
            val snackbarView = this.view
            // The green background sets info messages apart from the error messages shown through
            // LunchBox.
            snackbarView.setBackgroundColor(Color.GREEN)
            show()
        }
    }

    override fun showUnexpectedError(throwable: Throwable) {
        // A network error always gets the network retry message. Otherwise, when the flow started
        // at organisation selection and OrganisationNameFragment is in the container, the error is
        // shown inside that fragment: SERVICE_CONFIGURATION_NOT_FOUND gets the configuration
        // message, and anything else gets the generic one. With a different fragment there, a
        // generic retry message is shown instead. Flows with any other start screen get the
        // retry/cancel dialog.
        if (throwable is CallsignException && throwable.errorCode === CallsignError.NETWORK_ERROR) {
            showError(R.string.loading_error_network)
        } else if (firstStartScreen == "SELECT_ORGANIZATION") {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment != null && fragment is OrganisationNameFragment) {
                if (throwable is CallsignException) {
                    when (throwable.errorCode) {
                        CallsignError.SERVICE_CONFIGURATION_NOT_FOUND -> {
                            fragment.showError(R.string.error_configuration)
                        }

                        else -> {
                            fragment.showError(com.lannono.sdk.R.string.error_generic)
                        }
                    }
                } else {
                    fragment.showError(com.lannono.sdk.R.string.error_generic)
                }
            } else {
                LunchBox(this).showRetryMessage(com.lannono.sdk.R.string.error_generic)
            }
        } else {
            showSdkNotPreparedDialog()
        }
    }

    override fun showError(messageId: Int) = LunchBox(this).showRetryMessage(messageId)

    override fun showError(titleId: Int, msgId: Int) =
        LunchBox(this).showMessage(getString(titleId), getString(msgId), false)

    override fun showReinitializationRequired() = AlertDialogFragment.showReinitializationRequiredDialog(this)

    override fun setProgressVisible(isVisible: Boolean) = progressController.setProgressVisible(isVisible)

    /**
     * Turns each resource id into a string; the optional text is resolved only when its id is
     * non-null.
     */
    override fun showDialog(
        tag: String,
        titleId: Int,
        msgId: Int,
        optionalTextId: Int?,
        buttonTextId: Int,
        isCancellable: Boolean
    ) = AlertDialogFragment.showAlertDialogWithOptional(
        context = this,
        aTag = tag,
        alertTitle = getString(titleId),
        alertMessage = getString(msgId),
        optionalText = optionalTextId?.let(::getString),
        onlyPositiveButtonText = getString(buttonTextId),
        isCancellable = isCancellable
    )

    private fun showChangeOrganisationDialog() {
        AlertDialogFragment.showDialog(
            this, "CHANGE_ORGANIZATION_DIALOG_TAG", getString(R.string.change_organisation_title),
            getString(R.string.change_organisation_message),
            getString(android.R.string.ok), getString(android.R.string.cancel), true
        )
    }

    private fun showSdkNotPreparedDialog() {
        AlertDialogFragment.showDialog(
            this, "SDK_NOT_PREPARED_DIALOG_TAG", getString(R.string.sdk_not_prepared_title),
            getString(R.string.sdk_not_prepared_message),
            getString(com.lannono.sdk.R.string.cs_dialog_button_retry),
            getString(com.lannono.sdk.R.string.dialog_button_cancel), false
        )
    }

    override fun onPositive(aTag: String): Boolean {
        when (aTag) {
            "SDK_NOT_PREPARED_DIALOG_TAG" -> if (firstStartScreen == "SELECT_ORGANIZATION") {
                sdn?.let { onShortNameSubmitted(it) }
            } else {
                presenter.initializeWithSdn { showActivationScreen() }
            }

            "CHANGE_ORGANIZATION_DIALOG_TAG", "SDK_FORCED_LOGOUT_TAG",
            "SDK_REINITIALIZATION_REQUIRED", "SDK_CRYPTO_WIPE_ALERT_TAG" -> signOut()
            else -> return super.onPositive(aTag)
        }
        // Reached only for the tags handled above; unknown tags return the superclass result
        // instead.
        return true
    }

    override fun onNegative(aTag: String): Boolean {
        when (aTag) {
            "SDK_NOT_PREPARED_DIALOG_TAG" -> if (firstStartScreen != "SELECT_ORGANIZATION") {
                finish()
            }

            "ROOTED_DEVICE_TAG" -> finish()
        }
        // Returns true for every tag, including tags not matched above.
        return true
    }

    /**
     * Every dismissal is reported as handled and takes no action.
     */
    override fun onDismiss(aTag: String) = true
}
