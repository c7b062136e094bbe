package com.lannono.sdk.authentication.ui.pin.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.lannono.arocontroller.authentication.model.MechanismType
import com.lannono.datacollector.behavior.SourceUi
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.usecase.pin.BasePinAuthenticator
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentConfiguration
import com.lannono.sdk.authentication.ui.pin.presentation.PinFragmentPresenter
import com.lannono.sdk.internal.Metadata
import com.lannono.sdk.internal.OtpDigitBuffer
import java.util.Random

/**
 * PIN or one-time code entry screen. Digits come in through the [PinView] pad, title and
 * description come from the [PinFragmentConfiguration], and every pad event goes to the
 * [PinFragmentPresenter], which hands the complete code to the active pin authenticator.
 */
class PinFragment : ExternalAuthFragment(), PinFragmentPresenter.PinPresenterView {

    companion object {
        const val BEHAVIOR_EVENT_NAME = "pinEvent"

        /**
         * The configuration is stored in the arguments under PIN_CONFIGURATION_KEY, next to the
         * data stored by addCallsignData.
         */
        @JvmStatic
        @JvmName("newInstance")
        internal fun newInstance(
            configuration: PinFragmentConfiguration,
            data: AuthUiData,
            metadata: Metadata
        ): PinFragment {
            val fragment = PinFragment()
            fragment.addCallsignData(data, configuration.isBehaviorRecordingEnabled, metadata)
            fragment.requireArguments().putParcelable(PIN_CONFIGURATION_KEY, configuration)
            return fragment
        }
    }

    /**
     * Draws a new random value only once every 5912377 calls; otherwise returns the cached one.
     */
    object Sampler {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedValue = 0

        @JvmStatic
        fun sample(): Int {
            if (callCount++ % 5912377 == 0) {
                cachedValue = Random().nextInt()
            }
            return cachedValue
        }
    }

    private lateinit var configuration: PinFragmentConfiguration
    private lateinit var presenter: PinFragmentPresenter
    private lateinit var pinView: PinView

    private val pinConfig: PinFragmentConfiguration
        get() = requireArguments().getParcelable<PinFragmentConfiguration>(PIN_CONFIGURATION_KEY)!!

    override val isDataCollectionFinished: Boolean
        get() = hasPendingActionCompleted()

    /**
     * Data is collected only when confirming or authenticating, as the presenter only then waits
     * for it.
     */
    override fun shouldPerformDataCollection(): Boolean {
        return configuration.isPinConfirmation || configuration.isAuthentication
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.fragment_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configuration = pinConfig
        // The active authenticator must be a pin one; any other fails this cast.
        val authenticator = mDefaultUiPresenter.activeAuthenticator as BasePinAuthenticator
        val pinSession = OtpDigitBuffer(configuration.pinSize)
        presenter = PinFragmentPresenter(this, authenticator, behaviorTracker, configuration, pinSession)
        pinView = PinView(
            view,
            behaviorTracker,
            presenter,
            pinSession,
            !configuration.isShowPinDigits,
            configuration.buttonsToHide(),
            configuration.rejectButtonLabel
        )
        pinView.setTitle(configuration.title)
        pinView.setDescription(configuration.description)
        presenter.view = pinView
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    /**
     * Marks the authentication in progress, sends the PIN behaviour once ongoing collection is
     * over and then runs [afterDataCollected].
     */
    override suspend fun processDataCollections(afterDataCollected: () -> Unit) {
        markAuthenticationEventInProgress()
        sendBehavior(BEHAVIOR_EVENT_NAME, MechanismType.PIN, SourceUi.CALLSIGN_UI) {
            markPendingActionCompleted()
            afterDataCollected()
        }
    }

    override fun showForgotPinConfirmationDialog(onConfirm: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setTitle(StringResources.forgot_pin_title)
            .setMessage(StringResources.forgot_pin_message)
            .setPositiveButton(StringResources.forgot_yes, onConfirm)
            .setNegativeButton(StringResources.forgot_no, null)
            .show()
    }
}
