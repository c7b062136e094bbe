/*
 * Builds view models for a ViewModelProvider, giving each the application, SDK and repository this
 * factory holds.
 */
package app.view

import activityfeed.repository.ActivityFeedRepository
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannono.sdk.CallsignRxSdk2
import com.lannono.whitelabel.activityItems.ActivityItemsViewModel

/**
 * ViewModel Factory.
 */
class ViewModelFactory(
    private val application: Application,
    private val callsignSdk: CallsignRxSdk2,
    private val repository: ActivityFeedRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches ActivityItemsViewModel or any of its supertypes; every other requested class
        // throws below.
        if (modelClass.isAssignableFrom(ActivityItemsViewModel::class.java)) {
            return ActivityItemsViewModel(application, callsignSdk, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
