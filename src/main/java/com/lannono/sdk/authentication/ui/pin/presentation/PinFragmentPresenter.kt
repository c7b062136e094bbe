/*
 * Runs a PIN pad. The PinView listener callbacks add digits to the shared CodeBuffer, and when the
 * buffer is full, releasing the last key makes the authenticator verify the code. A verified code
 * is submitted through onCodeEntered. For PIN confirmation or authentication, this waits until the
 * host's data collection is done. Any other result clears the buffer, re-enables input and posts
 * an error event on the bus. The host sets view from outside and registers the presenter as a
 * lifecycle observer so that onResume can reset the pad.
 */
package com.lannono.sdk.authentication.ui.pin.presentation

import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.domain.usecase.behavior.BehaviorTracker
import com.lannono.sdk.authentication.domain.usecase.pin.BasePinAuthenticator
import com.lannono.sdk.authentication.domain.usecase.pin.BasePinAuthenticator.PinVerificationResult
import com.lannono.sdk.authentication.ui.pin.view.PinView
import com.lannono.sdk.common.domain.bus.ErrorEvent
import com.lannono.sdk.internal.PhoneCodeAuthenticator
import com.lannono.sdk.internal.SensorTrackerConfigSamplingRate
import com.lannono.sdk.internal.CodeBuffer
import com.lannono.sdk.internal.getFirstName
import com.lannono.util.Assertions
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PinFragmentPresenter(
    private val presenterView: PinPresenterView,
    val authenticator: BasePinAuthenticator,
    val behaviorTracker: BehaviorTracker,
    val configuration: PinFragmentConfiguration,
    val pinSession: CodeBuffer
) : DefaultLifecycleObserver, PinView.PinViewListener {
    /**
     * Every use goes through a safe call, so with no view attached the digits still change
     * pinSession but nothing is redrawn.
     */
    var view: PinView? = null
    private val bus: SensorTrackerConfigSamplingRate


    interface PinPresenterView {
        /**
         * This is a suspend function, and afterDataCollected is the step that submits the entered
         * PIN once the host calls it.
         */
        suspend fun processDataCollections(afterDataCollected: () -> Unit)
        fun showForgotPinConfirmationDialog(onConfirm: DialogInterface.OnClickListener)
        fun showRejectOptions()
        val isDataCollectionFinished: Boolean
    }

    init {
        bus = DependencyProvider.getInstance().getBus()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Because && binds tighter than ||, a PhoneCodeAuthenticator always skips the reset. For any
     * other authenticator, the reset is skipped only when the buffer is full, data collection is
     * finished and the screen is for confirmation or authentication. In every other case the
     * buffer is cleared and touch input comes back.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Leave the PIN view as it is while a completed entry is waiting for data collection.
        if (authenticator is PhoneCodeAuthenticator || pinSession.isFull
            && presenterView.isDataCollectionFinished
            && (configuration.isPinConfirmation || configuration.isAuthentication)
        ) {
            return
        }

        updatePinView()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDigit(digitPressed: Int) {
        Assertions.assertNotNull(view)
        // The size is read before the digit is added, so the start is recorded only for the first
        // digit of an entry, when the buffer holds 0 digits.
        val authenticationInputState = pinSession.size
        if (authenticationInputState == 0) {
            // Record the start of the pin pad interaction.
            DependencyProvider.getInstance()
                .diagnosticRecorder.record(getFirstName(8015, "User interaction with pin pad started."))
        }

        // Ignore further digits once the PIN entry is complete.
        if (!pinSession.isFull) {
            pinSession.addDigit(digitPressed)
            view?.updateAndAnnounceForAccessibility()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Used by onResume and after a rejected PIN. Touch input is re-enabled here to undo the
     * disableTouchEvents call in onDigitReleased.
     */
    private fun updatePinView() {
        pinSession.clear()
        view?.apply {
            update()
            enableTouchEvents()
        }
    }

    override fun onDigitReleased() {
        Assertions.assertNotNull(view)
        val authenticationInputState = pinSession.isFull
        if (authenticationInputState) {
            DependencyProvider.getInstance()
                .diagnosticRecorder.record(getFirstName(8015, "User interaction with pin pad completed."))
            // Blocking input keeps the full buffer unchanged while verification and a possibly
            // delayed submission run.
            view?.disableTouchEvents()

            val isPinConfirmation = configuration.isPinConfirmation
            val isAuthentication = configuration.isAuthentication

            // First of all verify that the code is correct
            when (val verfificationResult =
                authenticator.verify(pinSession, isPinConfirmation)) {
                PinVerificationResult.VERIFIED -> {
                    // Each verified entry launches a new Main-dispatcher scope. The buffer stays
                    // full, so a later onResume can leave the pad as it is.
                    if (isPinConfirmation || isAuthentication) {
                        // Launch a coroutine that will wait for processDataCollections to finish.
                        CoroutineScope(Dispatchers.Main).launch {

                            // After processing is complete, call onCodeEntered.
                            presenterView.processDataCollections {
                                authenticator.onCodeEntered(pinSession, isPinConfirmation)
                            }
                        }
                    } else {
                        // No data collection to wait for, so submit the code directly.
                        authenticator.onCodeEntered(pinSession, false)
                    }
                }
                else -> {
                    // Reset happens before the error is posted, so the pad is empty and accepts
                    // input again when the error appears.
                    updatePinView()
                    when (verfificationResult) {
                        PinVerificationResult.VERIFIED ->
                            throw AssertionError("Can't create error description for a Valid PIN")

                        PinVerificationResult.PIN_CONSECUTIVE_DIGITS -> bus.onCancel(
                            ErrorEvent.create(CallsignError.PIN_CONSECUTIVE_DIGITS, null)
                        )

                        PinVerificationResult.PIN_IDENTICAL_DIGITS -> bus.onCancel(
                            ErrorEvent.create(CallsignError.PIN_IDENTICAL_DIGITS, null)
                        )

                        PinVerificationResult.PIN_NON_MATCHING -> bus.onCancel(
                            ErrorEvent.create(CallsignError.PIN_NON_MATCHING, null)
                        )
                        else -> {}
                    }
                    // A cancellation is reported for every rejected result, including results that
                    // post no error event.
                    behaviorTracker.authenticationCancelled()
                }
            }
        }
    }

    override fun onDelete() {
        Assertions.assertNotNull(view)
        // An empty buffer changes nothing and does not redraw the view.
        val authenticationInputState = pinSession.isEmpty
        if (!authenticationInputState) {
            // With three digits entered, clearing mode empties the buffer and reports a
            // cancellation, while removeLast leaves two digits.
            if (configuration.isDeleteClearsPin) {
                pinSession.clear()
                behaviorTracker.authenticationCancelled()
            } else {
                pinSession.removeLast()
            }
            view?.update()
        }
    }

    override fun onForgot() {
        // onForgotConfirmed runs only from the dialog's click listener, so it needs the user to
        // confirm.
        presenterView.showForgotPinConfirmationDialog { _, _ ->
            authenticator.onForgotConfirmed()
        }
    }

    override fun onReject() {
        presenterView.showRejectOptions()
    }


}
