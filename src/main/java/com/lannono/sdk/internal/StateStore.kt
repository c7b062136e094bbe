package com.lannono.sdk.internal

import com.lannono.cryptolib.Crypto
import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignSdkState
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import io.reactivex.Completable

/**
 * Gates the SDK's calls on its state. The state itself lives in [preferences] (read from and
 * written to its SharedPreferences by CallsignStateStore); [loadState] is the crypto library,
 * which must be loaded before any call runs.
 */
class StateStore(
    @JvmField val loadState: Crypto,
    @JvmField val preferences: CallsignStateStore
) {

    /** Runs the checks it shares with the other gates. */
    private val guard = SdkStateGuard(loadState, preferences)

    /**
     * Completes when crypto is loaded, the preferences are open and the state is past
     * INITIALIZATION_REQUIRED; otherwise fails with CallsignSdkNotInitializedException.
     * Checked on subscription, not when called.
     */
    fun requireInitialized(): Completable = Completable.defer { guard.requireInitialized() }

    /** requireInitialized, then the ACTIVATED check, both run by the guard on subscription. */
    fun requireActivated(): Completable = guard.requireActivatedAccount()

    /** Waits for crypto to finish loading, then runs requireInitialized. */
    fun whenReady(): Completable = loadState.waitToLoadAsync().andThen(requireInitialized())

    /** Activation needs an initialised SDK. */
    fun prepareActivation(): Completable = requireInitialized()

    /** Binding is refused only when an account is already ACTIVATED. */
    fun prepareBinding(): Completable = Completable.defer { guard.requireNotActivated() }

    /** Same as requireActivated (the name some callers use). */
    fun onCancel(): Completable = requireActivated()

    /** Same as requireInitialized (the name some callers use). */
    fun onError(): Completable = requireInitialized()

    /** Only ACTIVATED passes; every other state fails with ACCOUNT_NOT_ACTIVATED. */
    fun onBind(): Completable = Completable.defer {
        if (preferences.state == CallsignSdkState.ACTIVATED) {
            Completable.complete()
        } else {
            Completable.error(
                CallsignException(
                    CallsignErrorDetails(
                        CallsignError.ACCOUNT_NOT_ACTIVATED,
                        "There is no user account active on this device.",
                        null
                    )
                )
            )
        }
    }
}
