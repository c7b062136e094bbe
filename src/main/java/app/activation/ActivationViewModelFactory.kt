/*
 * Gives ViewModelProvider an ActivationViewModel built around the given repository and rejects any
 * other class with IllegalArgumentException.
 */
package app.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ProfileRepository

class ActivationViewModelFactory(private val userDao: ProfileRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(ActivationViewModel::class.java)) {
            return ActivationViewModel(userDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
