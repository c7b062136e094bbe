/*
 * Gates SDK operations behind Rx Completables that complete when the SDK state allows the
 * operation and fail otherwise. The SDK counts as configured when crypto is loaded, a
 * configuration is present and the state is not INITIALIZATION_REQUIRED. requireActivatedAccount
 * checks configuration first, so an unconfigured SDK reports that it is not initialized rather
 * than that no account is activated.
 */
package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.sdk.initialization.CallsignSdkNotInitializedException
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Checks that the SDK is configured and whether an account is activated before an operation runs.
 */
class SdkStateGuard(
    @JvmField val crypto: Crypto,
    @JvmField var sdkState: SdkStateHolder
) {

    /**
     * All three conditions are read again on each access, so the result follows later changes to
     * crypto or sdkState.
     */
    private val isConfigured: Boolean
        get() = crypto.isLoaded() && sdkState.configuration != null && sdkState.state != CallsignSdkState.INITIALIZATION_REQUIRED

    /**
     * defer builds each check at subscription time, so the state is read when subscribed rather
     * than when this method is called.
     */
    fun requireActivatedAccount(): Completable =
        Completable.defer { checkConfigured(this) }
            .andThen(Completable.defer { checkActivated(this) })

    /**
     * The check runs immediately, so the result reflects isConfigured when this is called, not
     * when it is subscribed.
     */
    fun requireInitialized(): Completable =
        if (isConfigured) {
            Completable.complete()
        } else {
            Completable.error(
                CallsignSdkNotInitializedException(
                    "Service configuration missing. Call initializeWithConfig() to configure the service"
                )
            )
        }

    fun requireNotActivated(): Completable {
        // This is also decided when called, not when subscribed.
        return if (sdkState.state == CallsignSdkState.ACTIVATED) {
            Completable.error(CallsignException(CallsignErrorDetails(CallsignError.ACCOUNT_ALREADY_ACTIVATED, "An account is already activated. Call logoutUser() first", null)))
        } else {
            Completable.complete()
        }
    }

    companion object {
        private fun checkConfigured(guard: SdkStateGuard): CompletableSource {
            return guard.requireInitialized()
        }

        private fun checkActivated(guard: SdkStateGuard): CompletableSource {
            if (guard.sdkState.state == CallsignSdkState.ACTIVATED) { return Completable.complete() }
            // Any state other than ACTIVATED, including INITIALIZATION_REQUIRED, leads to
            // ACCOUNT_NOT_ACTIVATED here.
            val builder = DisplayFlags.ErrorBuilder(CallsignError.ACCOUNT_NOT_ACTIVATED)
            builder.message = "There is no Lumen user account active on this device. Call registerAccountWithResult() or reactivateAccountWithResult()."
            return Completable.error(builder.build().onError())
        }
    }
}
