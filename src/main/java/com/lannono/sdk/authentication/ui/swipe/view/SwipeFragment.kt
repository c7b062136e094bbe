/*
 * Shows a swipe-to-approve card for an authentication step and passes the user's gestures to a
 * presenter and a behavior tracker. The card, reject button and tooltip views are bound in
 * onCreateView, and the title is set in onViewCreated. The SwipePresenter is created in onAttach
 * or, if not yet created, in onStart, but only while the default UI presenter's active
 * authenticator is a SwipeAuthenticator. The presenter fills the UI through the SwipeView setters,
 * while the card layout reports gestures through the SwipeListener callbacks.
 */
package com.lannono.sdk.authentication.ui.swipe.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.arocontroller.model.policy.requirements.RequirementType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.IdResources
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.usecase.swipe.SwipeAuthenticator
import com.lannono.sdk.authentication.ui.swipe.presentation.SwipePresenter
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.internal.AccessibilityHelper
import com.lannono.sdk.internal.AuthenticatorDescriber
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.RequirementTextFragment
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * One object takes calls from three sides: the presenter's view contract, the card's gesture
 * listener and the tooltip's cancel listener.
 */
internal class SwipeFragment : ExternalAuthFragment(), SwipePresenter.SwipeView, SwipeCardLayout.SwipeListener,
    RequirementTextFragment.RequirementListener {
    private lateinit var swipeCardLayout: SwipeCardLayout
    lateinit var rejectButton: View
    private lateinit var swipeTooltip: View
    private lateinit var textViewSwipeTitle: TextView

    private lateinit var swipePresenter: SwipePresenter
    private val mLogger: Logger = DependencyProvider.getInstance().logger
    /**
     * Uses a non-null assertion on authUiData, so it throws if read before addCallsignData has
     * supplied the data.
     */
    private val requirementType: RequirementType
        get() = authUiData!!.requirementType

    private fun initViews(view: View) {
        swipeCardLayout = view.findViewById(IdResources.swipeCardLayout)
        swipeCardLayout.init(behaviorTracker)
        swipeCardLayout.setListener(this)
        swipeCardLayout.showCallsignPowered(8)
        rejectButton = view.findViewById(IdResources.rejectButton)
        rejectButton.setOnClickListener { showRejectOptions() }
        AccessibilityHelper.replaceAction(rejectButton, requireContext(), StringResources.rejectButtonAction, RejectClickAction(this))
        swipeTooltip = view.findViewById(IdResources.swipeTooltip)
        swipeTooltip.setOnClickListener { showTooltip() }
        view.findViewById<View>(IdResources.initialFocusView).requestFocus()
        textViewSwipeTitle = view.findViewById(IdResources.swipeTitle)
        AccessibilityHelper.setNodeFlag(textViewSwipeTitle)
    }

    /**
     * Checked in both onAttach and onStart; when it is false, no presenter is created.
     */
    private val isSwipeAuthenticatorActive: Boolean
        get() = mDefaultUiPresenter.activeAuthenticator is SwipeAuthenticator

    private fun setSwipeTitle() {
        if (requirementType == RequirementType.BIND) {
            textViewSwipeTitle.text = getString(StringResources.swipeTitleBind)
        } else {
            textViewSwipeTitle.text = getString(StringResources.swipeTitle)
        }
    }

    private fun showTooltip() {
        RequirementTextFragment.newInstance(requirementType).show(childFragmentManager, RequirementTextFragment::class.java.simpleName)
    }

    /**
     * Creating the presenter here and adding it as a lifecycle observer lets it follow the
     * fragment's lifecycle from the earliest point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isSwipeAuthenticatorActive) {
            swipePresenter = SwipePresenter(this, behaviorTracker)
            lifecycle.addObserver(swipePresenter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragmentSwipe, container, false)
        initViews(view)
        return view
    }

    override fun onRetryEvent(event: ErrorEvent?) {
        super.onRetryEvent(event)
        swipePresenter.retryPressed()
    }

    override fun onStart() {
        super.onStart()

        if (isSwipeAuthenticatorActive) {
            // Covers an authenticator that became a swipe one after onAttach. The isInitialized
            // check keeps later starts from creating a second presenter and adding a second
            // observer.
            if (!::swipePresenter.isInitialized) {
                swipePresenter = SwipePresenter(this, behaviorTracker)
                lifecycle.addObserver(swipePresenter)
            }

            // The presenter uses this data to drive the card through the SwipeView setters below.
            val authUiData = authUiData
            swipePresenter.showSwipeUi(authUiData)

        } else {
            // When the authenticator is not a swipe one, this only logs, and the inflated views
            // stay unfilled.
            mLogger.error(
                TAG,
                "The current active authenticator is not a SWIPE authenticator in fact is : " + AuthenticatorDescriber.describe(mDefaultUiPresenter.activeAuthenticator)
            )
        }
    }

    /**
     * A finished swipe is sent as a behavior event named swipeEvent, with the swipe mechanism, the
     * UI source tag and SwipeCompleteAction as its follow-up.
     */
    override fun onSwipeComplete() {
        sendBehavior(
            BEHAVIOR_EVENT_NAME,
            MechanismType.SWIPE,
            SourceUi.CALLSIGN_UI,
            SwipeCompleteAction(this)
        )
    }

    /**
     * A swipe released before the end is reported to the tracker as a cancelled authentication.
     */
    override fun onSwipeNotFinished() {
        behaviorTracker.authenticationCancelled()
    }

    /**
     * Uses the same tag as showTooltip to find the dialog; nothing happens if the dialog is not
     * showing.
     */
    override fun onTooltipCancelled() {
        val tooltipFragment =
            childFragmentManager.findFragmentByTag(RequirementTextFragment::class.java.simpleName) as RequirementTextFragment?
        tooltipFragment?.dismiss()
    }

    /**
     * The reject button is disabled as soon as the card is touched, so no reject can start during
     * a swipe. Only setControlUiEnabled turns it back on.
     */
    override fun onTouchedDown() {
        rejectButton.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set here because textViewSwipeTitle is bound in onCreateView, which runs
        // before this.
        setSwipeTitle()
    }

    /**
     * Makes the card visible again in case showBehaviorUi hid it, then resets the card.
     */
    override fun resetSwipeUi() {
        swipeCardLayout.visibility = View.VISIBLE
        swipeCardLayout.reset()
    }

    override fun setControlUiEnabled(enabled: Boolean) {
        rejectButton.isEnabled = enabled
    }

    override fun setDescription(description: String?) {
        swipeCardLayout.setDescription(description)
    }

    /**
     * Expects a data-URI style string, where the segment after the first comma holds Base64 image
     * data. For example, data:image/png;base64,<payload> splits into two tokens, and the second
     * token is trimmed and decoded. A string with no comma, or with nothing after it, leaves the
     * current logo unchanged. Decoding failures are logged as warnings instead of being thrown.
     */
    override fun setLogoWithImageData(imageData: String) {
        try {
            val resources = resources
            var logoBitmapData: String? = null
            val tokens: List<String> =
                if (TextUtils.isEmpty(imageData) || !imageData.contains(",")) emptyList() else imageData.split(",")
            if (tokens.size > 1 && !TextUtils.isEmpty(tokens[1])) {
                // Trimming drops surrounding whitespace and control characters, all of which are
                // at or below a space.
                logoBitmapData = tokens[1].trim { it <= ' ' } // have the image data, so try to set it
            }
            val d: BitmapDrawable? = if (logoBitmapData == null) null else {
                val bytes = Base64.decode(logoBitmapData, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                BitmapDrawable(resources, bitmap)
            }
            if (d != null) {
                swipeCardLayout.setLogo(d)
            }
        } catch (ex: Exception) {
            mLogger.warn(TAG, "Failed to set transaction logo from imageData: $imageData", ex)
        }
    }

    override fun setLogoWithImageUrl(imageUrl: String) {
        swipeCardLayout.setLogo(imageUrl)
    }

    override fun setMessage(message: String?) {
        swipeCardLayout.setMessage(message)
    }

    override fun setTitle(title: String?) {
        swipeCardLayout.setTitle(title)
    }

    /**
     * Hiding uses INVISIBLE instead of GONE, so the card keeps its layout space and nearby views
     * do not move.
     */
    override fun showBehaviorUi(show: Boolean) {
        if (show) {
            swipeCardLayout.visibility = View.VISIBLE
        } else {
            swipeCardLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * As with the card, INVISIBLE keeps the button's space in the layout.
     */
    override fun showRejectButton(show: Boolean) {
        if (show) {
            rejectButton.visibility = View.VISIBLE
        } else {
            rejectButton.visibility = View.INVISIBLE
        }
    }

    companion object {
        private val TAG: String = SwipeFragment::class.java.simpleName
        const val BEHAVIOR_EVENT_NAME = "swipeEvent"
        /**
         * Attaches the auth data, the cancel flag and the metadata to a new fragment through
         * addCallsignData. requirementType and the title depend on this data.
         */
        fun createInstance(
            authUiData: AuthUiData,
            canCancel: Boolean,
            metadata: Metadata
        ): SwipeFragment {
            val fragment = SwipeFragment()
            fragment.addCallsignData(
                authUiData,
                canCancel,
                metadata
            )
            return fragment
        }

        /**
         * With JvmStatic, Java callers can call SwipeFragment.newInstance directly. The method
         * only delegates to createInstance.
         */
        @JvmStatic
        fun newInstance(data: AuthUiData, flag: Boolean, metadata: Metadata): SwipeFragment =
            createInstance(data, flag, metadata)
    }
}
