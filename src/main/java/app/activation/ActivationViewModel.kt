/*
 * Loads the user's profile from the repository and publishes each step as a ProfileState in
 * LiveData for the fragment to observe. A load emits Loading on subscription, then either Loaded
 * or an error state, and the subscription is disposed when the ViewModel is cleared.
 */
package app.activation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ProfileRepository
import io.reactivex.disposables.CompositeDisposable

class ActivationViewModel(private val userDao: ProfileRepository) : ViewModel() {
    private val state = MutableLiveData<ProfileState>()
    private val disposables = CompositeDisposable()

    fun getState(): MutableLiveData<ProfileState> = state

    fun loadProfile() {
        var isLoaded = false
        val maybe = userDao.getProfile()
            .doOnSubscribe { state.setValue(ProfileState.Loading) }

        // The success branch sets the flag before publishing Loaded, and the error handler
        // receives that flag, so an error after a delivered profile leaves Loaded in place.
        val disposable = maybe.subscribe({ profile ->
            isLoaded = true
            state.setValue(ProfileState.Loaded(profile))
        }) { throwable -> processError(throwable, isLoaded) }
        disposables.add(disposable)
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Unauthorized always wins; other errors only surface when no profile was delivered.
    private fun processError(throwable: Throwable, isLoaded: Boolean) {
        if (ProfileRepository.isWipeRequired(throwable)) {
            state.setValue(ProfileState.Unauthorized)
        } else if (!isLoaded) {
            state.setValue(ProfileState.Error)
        }
    }
}
