/*
 * Subscribes to an SDK call on each request and routes its outcome into three LiveData streams
 * that the passcode screen observes; the latest subscription is kept so onStop can dispose it.
 */
package passcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.base.StringIds

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2

import io.reactivex.disposables.Disposable

/**
 * Requests a passcode from the SDK and exposes the result, errors and reset state as LiveData
 */
class PasscodeViewModel(private val callsignSdk: CallsignRxSdk2) : ViewModel() {
    /**
     * Each request overwrites this, so only the most recent subscription is disposed in onStop.
     */
    private var disposable: Disposable? = null

    val passcodeLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Int>()
    val resetStateLiveData = MutableLiveData(false)

    fun requestPasscode() {
        disposable = callsignSdk.fetchDevices().subscribe(
            { passcodeLiveData.setValue(it as String) },
            { handleError(it as Throwable) }
        )
    }

    private fun handleError(error: Throwable) {
        // A CallsignException that is not a user cancellation posts passcode_error, a cancellation
        // posts true to the reset state, and any other throwable is dropped without a message.
        when {
            error is CallsignException && error.errorCode != CallsignError.PASSCODE_CANCELLED_BY_USER -> {
                errorLiveData.setValue(StringIds.passcode_error)
            }
            error is CallsignException && error.errorCode == CallsignError.PASSCODE_CANCELLED_BY_USER -> {
                resetStateLiveData.setValue(true)
            }
            else -> {
                // silent
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable?.dispose()
    }
}
