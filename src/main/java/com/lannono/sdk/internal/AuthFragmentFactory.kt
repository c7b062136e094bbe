package com.lannono.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.lannono.sdk.LayoutResources
import com.lannono.sdk.StringResources
import com.lannono.sdk.authentication.AuthUiData
import com.lannono.sdk.authentication.ExternalAuthFragment
import com.lannono.sdk.authentication.domain.usecase.bio.BioAuthenticator
import com.lannono.sdk.authentication.ui.common.view.AuthenticatorFragment

/**
 * Shows the system biometric prompt for the active BioAuthenticator. The authenticator's setup
 * stores itself here as cancelableCallback and hands back the BiometricCallbacks that get the
 * prompt's outcome; the callbacks report to cancelableCallback.
 */
class AuthFragmentFactory : ExternalAuthFragment() {

    @JvmField
    var cancelableCallback: BiometricCallbacks.Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.bioAuthLayout, container, false)
    }

    override fun onStart() {
        super.onStart()
        showPrompt()
    }

    private fun showPrompt() {
        val authenticator = mDefaultUiPresenter.activeAuthenticator as? BioAuthenticator ?: return
        val callbacks = authenticator.setup(this)
        callbacks.setListener(cancelableCallback)
        // A null crypto object has already been reported to the listener.
        val cryptoObject = callbacks.createCryptoObject() ?: return

        val data = arguments?.getBundle(AuthenticatorFragment.CALLSIGN_DATA_KEY)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(data?.getString(AuthenticatorFragment.TRANSACTION_TITLE).orEmpty())
            .setDescription(data?.getString(AuthenticatorFragment.TRANSACTION_DESCRIPTION))
            .setNegativeButtonText(getString(StringResources.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callbacks.onAuthenticationError(errorCode, errString.toString())
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callbacks.onAuthenticationSucceeded()
                }
            }).authenticate(promptInfo, cryptoObject)
    }

    companion object {
        @JvmStatic
        fun newInstance(uiData: AuthUiData, shouldRecordBehavior: Boolean, metadata: Metadata): AuthFragmentFactory {
            return AuthFragmentFactory().apply {
                addCallsignDataForBiometric(uiData, shouldRecordBehavior, metadata)
            }
        }
    }
}
