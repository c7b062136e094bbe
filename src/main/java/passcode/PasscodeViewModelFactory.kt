/*
 * Builds a PasscodeViewModel around the SDK it was given, for use with ViewModelProvider.
 */
package passcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannono.sdk.CallsignRxSdk2

class PasscodeViewModelFactory(private val sdk: CallsignRxSdk2) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches supertypes such as ViewModel itself; any unrelated class throws.
        if (modelClass.isAssignableFrom(PasscodeViewModel::class.java)) {
            return PasscodeViewModel(sdk) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
