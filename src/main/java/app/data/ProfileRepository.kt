/*
 * Joins a local and a remote UserRepository into one profile stream, held as a single instance per
 * process. getProfile subscribes to both Maybes, emits whichever succeed and writes each remote
 * result back to the local store. Account-inactive errors pass through unchanged, whether alone or
 * inside a CompositeException, and isWipeRequired recognises them. Any other failure is logged and
 * replaced by a NOT_AVAILABLE CallsignException.
 */
package app.data

import com.lannono.sdk.CallsignError
import com.lannono.sdk.CallsignException
import com.lannono.sdk.activation.Profile
import com.lannono.sdk.common.domain.error.CallsignErrorDetails
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.exceptions.CompositeException

class ProfileRepository(localUserRepository: UserRepository, remoteUserRepository: UserRepository) {
    private val localRepository = localUserRepository
    private val remoteRepository = remoteUserRepository

    private val logger = DependencyProvider.getInstance().logger

    companion object {
        private val TAG = ProfileRepository::class.java.simpleName

        @Volatile
        private var instance: ProfileRepository? = null

        // One repository per process: later calls get the first one and their arguments go unused.
        fun getInstance(localUserRepository: UserRepository, remoteUserRepository: UserRepository): ProfileRepository =
            instance ?: synchronized(this) {
                instance ?: ProfileRepository(localUserRepository, remoteUserRepository).also { instance = it }
            }

        fun isWipeRequired(throwable: Throwable): Boolean {
            return isAccountInactive(throwable)
                    || containsAccountError(throwable)
        }

        private fun isAccountInactive(throwable: Throwable): Boolean {
            return throwable is CallsignException && (
                    throwable.errorCode == CallsignError.ACCOUNT_NOT_ACTIVATED
                            || throwable.errorCode == CallsignError.SDK_REINITIALIZATION_REQUIRED)
        }

        /**
         * If both sources fail, mergeDelayError reports a CompositeException; for example, a local
         * decrypt error plus a remote ACCOUNT_NOT_ACTIVATED still counts as a wipe case.
         */
        private fun containsAccountError(throwable: Throwable): Boolean {
            return throwable is CompositeException
                    && throwable.exceptions.any { isAccountInactive(it) }
        }
    }

    fun getProfile(): Flowable<Profile> {
        val remoteToLocal = remoteRepository.getProfile()
                .doOnSuccess {
                    saveToLocal(it)
                }

        // Errors are held until both sources finish, so a local profile is still emitted when the
        // remote call fails; the stream then ends with the mapped error instead of completing.
        return Maybe.mergeDelayError(
                localRepository.getProfile(),
                remoteToLocal
        ).onErrorResumeNext { throwable: Throwable ->
            cryptoWipeOrGenericError(throwable)
        }
    }

    private fun cryptoWipeOrGenericError(throwable: Throwable): Flowable<Profile> {
        // For example, SDK_REINITIALIZATION_REQUIRED is rethrown unchanged, while any other
        // throwable becomes NOT_AVAILABLE.
        val resultThrowable = if (isWipeRequired(throwable)) {
            throwable
        } else {
            logger.warn(TAG, "Failed to load profile details", throwable)
            val cryptoException = CallsignException(
                    CallsignErrorDetails(
                            CallsignError.NOT_AVAILABLE,
                            "Profile cannot be loaded from any source"
                    )
            )
            cryptoException
        }
        return Flowable.error(resultThrowable)
    }

    private fun saveToLocal(it: Profile) {
        // store locally in the background
        localRepository.storeProfile(it).subscribe()
    }
}
