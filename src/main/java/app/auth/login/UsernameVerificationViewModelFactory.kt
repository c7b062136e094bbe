/*
 * Builds UsernameVerificationViewModel around the given ProfileRepository when a ViewModelProvider
 * asks for it; any other class is rejected.
 */
package app.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.ProfileRepository

class UsernameVerificationViewModelFactory(private val userDao: ProfileRepository) : ViewModelProvider.Factory {

  /**
   * The unchecked cast is guarded by isAssignableFrom. Any other class throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a supertype such as ViewModel itself, which still receives
    // this view model.
    if (modelClass.isAssignableFrom(UsernameVerificationViewModel::class.java)) {
      return UsernameVerificationViewModel(userDao) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
