package app.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ProfileRepository
import io.reactivex.disposables.CompositeDisposable

class UsernameVerificationViewModel(private val userDao: ProfileRepository) : ViewModel() {
  private val metadataState = MutableLiveData<UserMetadataState>()
  private val disposables = CompositeDisposable()

  val userMetadata: LiveData<UserMetadataState> get() = metadataState

  /**
   * Publishes Loading, then Loaded for each profile the repository delivers (local, then remote).
   * A wipe error means the user must sign in again; other errors fail only when no profile came.
   */
  fun loadUserMetadata() {
    var isLoaded = false
    metadataState.postValue(UserMetadataState.Loading)
    disposables.add(userDao.getProfile().subscribe({ profile ->
      val subscriberId = profile.subscriberId
      val userName = profile.userName
      if (subscriberId != null && userName != null) {
        isLoaded = true
        metadataState.postValue(UserMetadataState.Loaded(subscriberId, userName))
      } else if (!isLoaded) {
        metadataState.postValue(UserMetadataState.Failed)
      }
    }) { throwable ->
      if (ProfileRepository.isWipeRequired(throwable)) {
        metadataState.postValue(UserMetadataState.SignInRequired)
      } else if (!isLoaded) {
        metadataState.postValue(UserMetadataState.Failed)
      }
    })
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}
