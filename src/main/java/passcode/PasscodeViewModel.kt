package passcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2

import app.base.StringIds

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignRxSdk2

import h3.b_2

/**
 * Requests a passcode from the SDK and exposes the result, errors and reset state as LiveData
 */
class PasscodeViewModel(private val callsignSdk: CallsignRxSdk2) : ViewModel() {
    private var disposable: b_2? = null

    val passcodeLiveData = t_2<String>()
    val errorLiveData = t_2<Int>()
    val resetStateLiveData = t_2(false)

    fun requestPasscode() {
        // Each call overwrites disposable, so onStop disposes only the most recent request.
        disposable = callsignSdk.fetchDevices().E(
            { passcodeLiveData.k(it) },
            { handleError(it) }
        )
    }

    private fun handleError(error: Throwable) {
        // A user cancellation resets the screen instead of reporting an error. Other
        // CallsignException codes post passcode_error. Non-Callsign errors are ignored.
        when {
            error is CallsignException && error.errorCode != CallsignError.PASSCODE_CANCELLED_BY_USER -> {
                errorLiveData.k(StringIds.passcode_error)
            }
            error is CallsignException && error.errorCode == CallsignError.PASSCODE_CANCELLED_BY_USER -> {
                resetStateLiveData.k(true)
            }
            else -> {
                // silent
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Does nothing when no request has been made.
        disposable?.c()
    }
}
