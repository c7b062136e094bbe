package app.data

import com.lannono.sdk.activation.Profile
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Where a user's profile is kept: on the device (LocalUserRepository) or with the SDK
 * (RemoteUserRepository). ProfileRepository reads and writes through both.
 */
interface UserRepository {
    fun storeProfile(profile: Profile): Completable
    fun getProfile(): Maybe<Profile>
}
