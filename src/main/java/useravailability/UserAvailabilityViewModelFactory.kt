/*
 * Creates the user availability view model with the SDK from the provider and default Rx
 * schedulers; any other requested class throws.
 */
package useravailability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.DefaultRxSchedulers
import com.lannono.whitelabel.onboarding.viewmodel.useravailability.UserAvailabilityViewModel

class UserAvailabilityViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserAvailabilityViewModel::class.java)) {
            // The SDK and a new schedulers instance are fetched only when this class is requested,
            // not when the factory is built.
            val callsignRxSdk2 = CallsignSdkProvider.getRxSdk()
            val defaultRxSchedulers = DefaultRxSchedulers()
            return UserAvailabilityViewModel(callsignRxSdk2, defaultRxSchedulers) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
