/*
 * Checks through the SDK whether a user ID is available to register or to bind, and publishes the
 * outcome as LiveData for a view to observe. checkUsername starts the request, toUiState maps a
 * successful result to a UiState, and any error becomes UiState.Error. The stored subscription is
 * disposed in onDestroy when a lifecycle owner this is registered with is destroyed.
 */
package com.lannono.whitelabel.onboarding.viewmodel.useravailability

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.activation.UsernameAvailability
import com.lannono.util.RxSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UserAvailabilityViewModel(
    private val sdk: CallsignRxSdk2,
    private val rxSchedulers: RxSchedulers) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds only the latest request; each checkUsername call replaces it, so onDestroy disposes
     * only that one.
     */
    private var subscription: Disposable? = null

    sealed class UiState {
        object AvailableToBind: UiState()
        object AvailableToRegister: UiState()
        class Error(val throwable: Throwable): UiState()
    }

    private val mutableResult = MutableLiveData<UiState>()
    val result: LiveData<UiState> = mutableResult

    override fun onDestroy(owner: LifecycleOwner) {
        subscription?.dispose()
        super.onDestroy(owner)
    }

    fun checkUsername(userId: String) {
        // The result is held back 500 ms, the request subscribes on the io scheduler, and both
        // callbacks run on the ui scheduler, since LiveData.setValue must be called on the main
        // thread.
        subscription = sdk.requestByName(userId)
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.ui())
            .subscribeOn(rxSchedulers.io())
            .subscribe({ usernameAvailableResponse ->
                mutableResult.setValue(toUiState(usernameAvailableResponse as UsernameAvailability))
            }, {
                mutableResult.setValue(UiState.Error(it as Throwable))
            })
    }

    companion object {

        /**
         * Maps each availability value one-to-one, e.g. AVAILABLE_TO_BIND gives AvailableToBind.
         */
        fun toUiState(value: UsernameAvailability): UiState =
            when (value) {
                UsernameAvailability.AVAILABLE_TO_REGISTER ->
                    UiState.AvailableToRegister
                UsernameAvailability.AVAILABLE_TO_BIND ->
                    UiState.AvailableToBind
            }

    }

}
