/*
 * Shows a pattern-drawing screen that checks a drawn dot path, whether for sign-in, for confirming
 * a pattern or for a binding flow, and reports the outcome and touch behaviour. A companion
 * factory puts the configuration into the fragment arguments, which onViewCreated copies into the
 * configuration field before onStart fills the UI, so those steps must run in that order. When the
 * active authenticator is a PatternAuthenticator, onAttach builds a PatternViewModel, and its
 * onAuthenticate state drives the pattern view's correct or wrong display. Drawing callbacks from
 * PatternView feed dots into the view model's onBind while the path grows, then validate the
 * finished path in onComplete. Reject, forgot, help and retry actions go through the base
 * fragment, a confirmation dialog or a child overlay.
 */
package com.lannono.sdk.authentication.ui.pattern

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.authentication.BehaviorTouchInitializer
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.model.path.PatternViewListener
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.sdk.authentication.domain.usecase.path.PatternAuthenticator
import com.lannono.sdk.authentication.ui.common.presentation.HideButton
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.internal.AuthenticationActivity
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.PatternViewModel
import com.lannono.sdk.internal.AccessibilityHelper
import com.lannono.sdk.internal.AuthenticatorDescriber
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.util.LunchBox
import com.google.android.material.button.MaterialButton
import java.util.Random

class PatternFragment : ExternalAuthFragment(),
    PatternViewListener,
    BehaviorTracker.BehaviorUiCallback,
    PatternOverlayFragment.PatternOverlayListener {

    companion object {
        private val TAG = PatternFragment::class.java.simpleName

        /**
         * Bundle key under which setPatternConfiguration stores the configuration and
         * patternConfig reads it back.
         */
        const val PATTERN_CONFIGURATION_KEY = "CONFIGURATION_KEY"
        /**
         * Event name sent with the behaviour data after a valid path in onComplete.
         */
        const val BEHAVIOR_EVENT_NAME = "pathEvent"

        /**
         * Shared by every instance through the companion object, so all fragments count against
         * one cycle.
         */
        @JvmField
        var seedCallCount = 0

        @JvmField
        var hash = 0

        @JvmStatic
        fun newInstance(
            configuration: PatternFragmentConfiguration,
            data: AuthUiData,
            reuseExistingSession: Boolean,
            metadata: Metadata
        ) = createFragment(configuration, data, reuseExistingSession, metadata)

        /**
         * Stores the caller data first and the configuration second in the arguments, so the
         * fragment can be rebuilt from its bundle.
         */
        fun createFragment(
            configuration: PatternFragmentConfiguration,
            data: AuthUiData,
            reuseExistingSession: Boolean,
            metadata: Metadata
        ): PatternFragment {
            val fragment = PatternFragment()
            fragment.addCallsignData(data, reuseExistingSession, metadata)
            fragment.setPatternConfiguration(configuration)

            return fragment
        }

        // Draws a new random value only once every 6744229 calls; otherwise returns the cached one.
        fun nextSeed(): Int {
            // The counter starts at 0, so the very first call draws a value; calls with counts 1
            // through 6744228 return it, and the call at count 6744229 draws again.
            return if (seedCallCount++ % 6744229 == 0) {
                hash = Random().nextInt()
                hash
            } else hash
        }
    }

    private val logger: Logger = DependencyProvider.instance.logger
    private lateinit var lunchBox: LunchBox

    private lateinit var patternTitleTextView: TextView
    private lateinit var patternSubTitleTextView: TextView
    private lateinit var forgotPathTextView: TextView
    private lateinit var rejectButton: MaterialButton
    private lateinit var needHelpTextView: TextView
    lateinit var patternViewModel: PatternViewModel
    lateinit var patternLockView: PatternView
    private lateinit var configuration: PatternFragmentConfiguration

    val isAuthentication: Boolean
        get() = configuration.isAuthentication

    val isPatternConfirmation: Boolean
        get() = configuration.isConfirmation

    /**
     * Throws on the !! if no configuration was stored, so any fragment created without
     * createFragment fails here.
     */
    private val patternConfig: PatternFragmentConfiguration
        get() = requireArguments().getParcelable<PatternFragmentConfiguration>(
            PATTERN_CONFIGURATION_KEY
        )!!

    /**
     * Data is collected in the same two modes in which onComplete sends behaviour data.
     */
    override fun shouldPerformDataCollection(): Boolean {
        return isPatternConfirmation || isAuthentication
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model exists only when a PatternAuthenticator is active; callers of
        // patternViewModel rely on that check having passed.
        if (isPatternAuthenticatorActive()) {
            initializeViewModel()
        }
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // AuthenticationActivity.
        lunchBox = DependencyProvider.instance.createLunchBox(context as AuthenticationActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.fragment_pattern, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Must run before onStart, since populateUi and the mode getters read this lateinit field.
        configuration = patternConfig
    }

    private fun initViews(view: View) {
        patternLockView = view.findViewById(IdResources.pattern_view)
        // Large and extra-large screens both shrink the pattern view to 82 percent; other sizes
        // keep full scale.
        if (isLargeTablet) {
            patternLockView.scaleY = 0.82f
            patternLockView.scaleX = 0.82f
        } else if (isExtraLargeTablet()) {
            patternLockView.scaleY = 0.82f
            patternLockView.scaleX = 0.82f
        }

        rejectButton = view.findViewById(IdResources.reject_button)
        patternTitleTextView = view.findViewById(IdResources.path_prompt)

        AccessibilityHelper.setNodeFlag(patternTitleTextView)
        patternSubTitleTextView = view.findViewById(IdResources.path_subtitle)
        forgotPathTextView = view.findViewById(IdResources.forgotPathTextView)
        needHelpTextView = view.findViewById(IdResources.need_help_text)
    }

    /**
     * Reuses an existing arguments bundle so the caller data put there by addCallsignData is kept
     * alongside the configuration.
     */
    private fun setPatternConfiguration(configuration: PatternFragmentConfiguration) {
        val args = arguments
        if (args == null) {
            val bundle = Bundle()
            bundle.putParcelable(PATTERN_CONFIGURATION_KEY, configuration)
            arguments = bundle
        } else {
            args.putParcelable(PATTERN_CONFIGURATION_KEY, configuration)
        }
    }

    private fun initializeViewModel() {
        // Nullable cast yields null only when no authenticator is set; onAttach has already ruled
        // out other types.
        val patternAuthenticator =
            mDefaultUiPresenter.activeAuthenticator as PatternAuthenticator?
        if (patternAuthenticator != null) {
            val factory = PatternViewModelFactory(behaviorTracker, patternAuthenticator)
            patternViewModel = ViewModelProvider(
                this,
                factory
            ).get(PatternViewModel::class.java)
            // The observer is tied to the fragment's lifecycle and maps each new PatternState to a
            // view mode.
            patternViewModel.onAuthenticate.observe(this, patternStateObserver())
        }
    }

    private fun showForgotPatternConfirmationDialog() {
        val fragmentManager = parentFragmentManager
        // When the manager has saved its state or is destroyed, the dialog is skipped and only a
        // warning is logged.
        if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            logger.warn(
                TAG,
                "Forgot PATH confirmation dialog not displayed as the parent Fragment is not active",
                null
            )
        } else {
            val title = requireContext()
                .getString(StringResources.p_forgot_confirmation_dialog_title)
            val body = requireContext()
                .getString(StringResources.p_forgot_confirmation_dialog_message)
            val positiveButtonText = getString(StringResources.forgot_yes)
            val negativeButtonText = getString(StringResources.forgot_no)

            lunchBox.showConfirmationDialog(
                title,
                body,
                positiveButtonText,
                negativeButtonText,
                ForgotConfirmAction(this),
                ForgotCancelAction(this)
            )
        }
    }

    override fun setControlUiEnabled(enabled: Boolean) {
        rejectButton.isEnabled = enabled
    }

    override fun onStart() {
        super.onStart()
        // When another authenticator is active the UI stays unfilled and only the mismatch is
        // logged.
        if (isPatternAuthenticatorActive()) {
            populateUi()
        } else {
            logger.error(
                TAG,
                "PatternAuthenticator is not active in fact is : " +
                    AuthenticatorDescriber.describe(mDefaultUiPresenter.activeAuthenticator)
            )
        }
    }

    private fun isPatternAuthenticatorActive() =
        mDefaultUiPresenter.activeAuthenticator is PatternAuthenticator

    private fun populateUi() {
        patternTitleTextView.setText(configuration.title)
        // The description resource is used as a format string whose placeholder receives
        // numberOfDots.
        patternSubTitleTextView.text =
            String.format(getString(configuration.description), configuration.numberOfDots)
        patternLockView.setPatternListener(this)
        setRejectButtonLabel()
        rejectButton.setOnClickListener { showRejectOptions() }
        needHelpTextView.setOnClickListener { showPathTutorial() }
        initTouchDataRecording(patternLockView)
        setForgotButtonVisibility()
    }

    /**
     * Starts touch tracking once the view has been laid out (its size reads zero before), and
     * hands every touch on it to the behaviour tracker without consuming it.
     */
    private fun initTouchDataRecording(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(BehaviorTouchInitializer(view, this))
        view.setOnTouchListener { _, event ->
            behaviorTracker.recordTouch(event)
            false
        }
    }

    private fun setForgotButtonVisibility() {
        val config = authUiData
        val excludedButtons = config.buttonsToHide
        val requiredAction = config.requirementType
        // Forgot is shown unless the requirement is BIND or the hidden-button list names FORGOT; a
        // null list counts as nothing hidden.
        if (requiredAction != RequirementType.BIND &&
            (excludedButtons == null || !excludedButtons.contains(HideButton.FORGOT))
        ) {
            forgotPathTextView.visibility = View.VISIBLE
            forgotPathTextView.setOnClickListener { showForgotPatternConfirmationDialog() }
        } else {
            forgotPathTextView.visibility = View.GONE
        }
    }

    private fun isExtraLargeTablet(): Boolean {
        return resources.configuration
            .screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    private val isLargeTablet: Boolean
        get() = resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE

    private fun notifyAuthenticatorOfForgot() {
        // Looks up the presenter from DependencyProvider instead of the inherited one, and throws
        // if its authenticator is not a pattern one.
        val uiPresenter = DependencyProvider.instance.defaultUiPresenter
        val authenticator = uiPresenter.activeAuthenticator
        if ((authenticator !is PatternAuthenticator)) {
            throw IllegalStateException(
                "The current active authenticator is not a PATTERN authenticator" +
                    " in fact is : " + AuthenticatorDescriber.describe(authenticator)
            )
        }
        // Smart-cast after the type check lets this call reach the PatternAuthenticator method.
        authenticator.onForgotConfirmed()
    }

    private fun setRejectButtonLabel() {
        // Resource ids are compared as ints; only that exact label drops the button icon, every
        // other label keeps it.
        if (configuration.rejectButtonLabel == StringResources.reject_label_without_icon) {
            rejectButton.icon = null
        }
        rejectButton.setText(configuration.rejectButtonLabel)
    }

    override fun showRejectOptions() {
        // In confirmation mode the button does not open reject options: it resets the view model
        // through onAuthenticate() and wipes the drawn path.
        if (configuration.isConfirmation) {
            patternViewModel.onAuthenticate()
            patternLockView.clearPattern()
        } else {
            super.showRejectOptions()
        }
    }

    internal fun onForgotConfirmPositiveButtonClick() {
        notifyAuthenticatorOfForgot()
    }

    internal fun onForgotConfirmCancelButtonClick() {
        // do nothing
    }

    private fun showPathTutorial() {
        PatternOverlayFragment.create(authUiData)
            .show(childFragmentManager, PatternOverlayFragment::class.java.simpleName)
    }

    override fun onTooltipCancelled() {
        val dialogFragment: PatternOverlayFragment? =
            childFragmentManager.findFragmentByTag(PatternOverlayFragment::class.java.simpleName) as PatternOverlayFragment?
        dialogFragment?.dismiss()
    }

    override fun onDestroy() {
        // Detaches this fragment as listener before the base teardown so the view stops calling
        // back into it.
        patternLockView.removePatternListener()
        super.onDestroy()
    }

    override fun onCancelEvent() {
        super.onCancelEvent()
        // Reports the cancellation to the view model and clears the drawing so a stale path is not
        // left on screen.
        patternViewModel.onError.authenticationCancelled()
        patternLockView.clearPattern()
    }

    override fun onCleared() {
        patternViewModel.onError.authenticationCancelled()
    }

    override fun onRetryEvent(metadata: ErrorEvent?) {
        super.onRetryEvent(metadata)

        // Resets authentication in the view model and clears the drawing so the user can draw
        // again.
        patternViewModel.onAuthenticate()
        patternLockView.clearPattern()
    }

    override fun onProgress(path: List<Dot>) {
        // The newest dot is always the last in the path; index 0 means the user just touched the
        // first dot.
        val lastChangedIndex = path.size - 1
        val dot = path[lastChangedIndex]
        val column = dot.column
        val row = dot.row

        // For a first dot the current pattern is reset and that dot becomes the start; for a path
        // of three dots, index 2 goes to addDot instead.
        if (lastChangedIndex == 0) {
            patternViewModel.onBind.resetCurrentPattern()
            patternViewModel.onBind.setStartingPoint(column, row)
        } else {
            patternViewModel.onBind.addDot(column, row)
        }
    }

    private fun patternStateObserver(): Observer<PatternState> {
        return Observer { patternState ->
            if (patternState == null) {
                return@Observer
            }
            when (patternState) {
                PatternState.COMPLETE -> patternLockView.setViewMode(PatternViewMode.CORRECT)
                // All four failure states share the wrong display; any other state leaves the mode
                // as is and is logged.
                PatternState.NOT_LONG_ENOUGH, PatternState.TOO_LONG, PatternState.INCORRECT, PatternState.DOES_NOT_MATCH -> patternLockView.setViewMode(
                    PatternViewMode.WRONG)
                else -> {
                    logger.warn(TAG, "$patternState state that doesn't have a handler")
                }
            }
        }
    }

    override fun showBehaviorUi(visible: Boolean) {
        if (visible) {
            patternLockView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so the screen does
            // not shift while hidden.
            patternLockView.visibility = View.INVISIBLE
        }
    }

    override fun onComplete(path: List<Dot>) {
        if (isPatternConfirmation || isAuthentication) {
            // Validity comes back from the view model; behaviour data is sent only for a valid
            // path, with isPatternConfirmation passed as the confirmation flag.
            val valid = patternViewModel.onAuthenticate(path, isPatternConfirmation)
            if (valid) {
                sendBehavior(
                    BEHAVIOR_EVENT_NAME,
                    MechanismType.PATTERN,
                    SourceUi.CALLSIGN_UI,
                    BehaviorCompleteAction(this)
                )
            }
        } else {
            // Outside both modes the path is checked with the confirmation flag false, and a valid
            // one sets COMPLETE, which the observer turns into the correct display before onBind
            // is told a pattern was entered.
            val valid = patternViewModel.onAuthenticate(path, false)
            if (valid) {
                patternViewModel.onAuthenticate.setValue(PatternState.COMPLETE)
                patternViewModel.onBind.onPatternEntered()
                patternLockView.clearPattern()
            }
        }

        // Runs after either branch, so the drawing is cleared whether or not the path was valid.
        patternLockView.clearPattern()
    }
}
