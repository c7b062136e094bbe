package com.lannono.sdk.authentication.ui.common.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle

import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.sdk.authentication.ui.common.presentation.DefaultUiPresenter
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.internal.ActionCompletionExempt
import com.lannono.sdk.internal.CallsignMarker
import com.lannono.sdk.internal.CancelTransactionDialog
import com.lannono.sdk.internal.withChannel
import com.lannono.sdk.internal.ElapsedRealtimeProbe
import com.lannono.sdk.internal.ReflectionDecoder
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base fragment class that contains basic shared behaviour between all types of UI components.
 */
abstract class AuthenticatorFragment : Fragment() {

    private val mProvider = DependencyProvider.getInstance()
    private val mLogger: Logger = mProvider.logger

    lateinit var behaviorTracker : BehaviorTracker
        protected set

    private var mCancelTransactionDialogFragment: CancelTransactionDialog? = null

    @JvmField
    var mDefaultUiPresenter: DefaultUiPresenter = mProvider.defaultUiPresenter

    protected val dataCollectorViewModel: withChannel by activityViewModels()

    /**
     * Null means nothing is pending. A ReflectionDecoder marks authentication in progress. An
     * ElapsedRealtimeProbe marks reject options deferred until the next onStart.
     */
    private var mPendingActionEvent: CallsignMarker? = null

    open var isShowErrorEnabled: Boolean = true

    /**
     * Returns `true` if there is no pending action event, otherwise `false`.
     *
     * @see CallsignMarker
     */
    protected fun hasPendingActionCompleted(): Boolean {
        return mPendingActionEvent == null
    }

    /**
     * Returns `true` if the current fragment has marked the action event as ongoing.
     */
    protected val isAuthenticationInProgress: Boolean
        get() = mPendingActionEvent is ReflectionDecoder

    /**
     * Marks an authentication event as in progress until the pending action is marked completed.
     *
     * @see markPendingActionCompleted
     */
    protected fun markAuthenticationEventInProgress() {
        mPendingActionEvent = ReflectionDecoder()
    }

    /**
     * Marks a pending action as completed.
     */
    protected fun markPendingActionCompleted() {
        mPendingActionEvent = null
    }

    override fun onStart() {
        super.onStart()

        startCollectingDataIfAllowed()

        // The fragment is STARTED now, so a sheet deferred by showRejectOptions can be shown here.
        if (mPendingActionEvent is ElapsedRealtimeProbe) {
            showCancelTransactionBottomSheet()
        }
        // Non-exempt fragments also drop an in-progress authentication marker here, so
        // isAuthenticationInProgress is false after each of their starts.
        if (this !is ActionCompletionExempt) markPendingActionCompleted()
    }

    /**
     * Called when an error event occurs and the UI has to reflect that.
     */
    open fun onErrorEvent(errorEvent: ErrorEvent) {}

    /**
     * Called when a cancel event occurs and the UI has to reflect that.
     */
    open fun onCancelEvent() {}

    /**
     * Called when a retry event occurs and the UI has to reflect that.
     */
    open fun onRetryEvent(errorEvent: ErrorEvent?) {}

    /**
     * Called when data should be transmitted to the backend.
     */
    abstract fun startCollectingData()

    /**
     * Used for sending behavior. Waits for any ongoing data collection first and
     * invokes [function] once the behavior has been sent.
     */
    internal fun sendBehavior(
        input: String,
        type: MechanismType,
        source: SourceUi,
        function: () -> Unit
    ) {
        // A new scope per call, not cancelled with the fragment, so the launched block may still
        // run after the fragment stops.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            waitIfDataIsBeingCollected()
            // When sending is not allowed, function is never called. behaviorTracker must be set
            // before this point, or the lateinit access throws.
            if (dataCollectorViewModel.onConfirm()) {
                dataCollectorViewModel.onBind(behaviorTracker, input, type, source)
                function()
            }
        }
    }

    fun setTestingDefaultUiPresenter(defaultUiPresenter: DefaultUiPresenter) {
        mDefaultUiPresenter = defaultUiPresenter
    }

    open fun showRejectOptions() {
        // A detached fragment neither shows nor defers the sheet.
        if (!isAdded) return

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showCancelTransactionBottomSheet()
        } else {
            // A dialog is not shown before STARTED; onStart shows it and then clears this marker.
            mPendingActionEvent = ElapsedRealtimeProbe()
        }
    }

    fun dismissRejectOptions() {
        // When the fragment is not added, the reference is kept, so a later call can still dismiss
        // it.
        if (mCancelTransactionDialogFragment != null && isAdded) {
            (mCancelTransactionDialogFragment)?.dismiss()
            mCancelTransactionDialogFragment = null
        }
    }

    /**
     * Shows the Reject Options menu.
     */
    private fun showCancelTransactionBottomSheet() {
        val transaction = childFragmentManager
        // Replaces the stored reference without dismissing an earlier sheet, so
        // dismissRejectOptions reaches only the latest one.
        mCancelTransactionDialogFragment = CancelTransactionDialog.newInstance()
        mCancelTransactionDialogFragment?.show(transaction, "CANCEL_FRAGMENT")
    }

    private fun startCollectingDataIfAllowed() {
        if (shouldPerformDataCollection()) {
            startCollectingData()
        }
    }

    /**
     * Whether data collection should be started when the fragment starts.
     */
    protected open fun shouldPerformDataCollection(): Boolean {
        return true
    }

    /**
     * Shows the loading indicator and suspends while data is being collected.
     */
    protected suspend fun waitIfDataIsBeingCollected() {
        // The indicator is shown even when no collection is running. It is not hidden here.
        mDefaultUiPresenter.showLoadingIndicator()
        dataCollectorViewModel.awaitJob()
    }

    companion object {
        const val AUTH_UI_DATA_KEY = "AUTHENTICATOR_UI_DATA_KEY"
        const val CALLSIGN_DATA_KEY = "CALLSIGN_UI_DATA_KEY"
        const val REQUIREMENT_DATA_KEY = "REQUIREMENT_DATA_KEY"
        const val CALLSIGN_TEST_MODE_KEY = "CALLSIGN_TEST_MODE_KEY"
        const val AUTH_METADATA_KEY = "AUTHENTICATOR_METADATA"
        const val PIN_CONFIGURATION_KEY = "CONFIGURATION_KEY"
        const val GENERIC_DATA_KEY = "GENERIC_DATA_KEY"
        const val TRANSACTION_TITLE = "TRANSACTION_TITLE"
        const val TRANSACTION_DESCRIPTION = "TRANSACTION_DESCRIPTION"
        const val MECHANISM_TYPE_KEY = "MECHANISM_TYPE_KEY"
        const val PAYMENT_DATA = "PAYMENT_DATA"
        const val BEHAVIOR_RECORDING_ENABLED = "BEHAVIOR_RECORDING_ENABLED"

    }
}
