/*
 * Remote UserRepository built on the SDK client held in sdk; storeProfile writes nothing and
 * returns a Completable that has already completed.
 */
package app.data

import com.lannono.sdk.CallsignRxSdk2
import com.lannono.sdk.activation.Profile
import io.reactivex.Completable
import io.reactivex.Maybe

class RemoteUserRepository(callsignRxSdk: CallsignRxSdk2) : UserRepository {

    private val sdk = callsignRxSdk

    override fun storeProfile(profile: Profile): Completable {
        return Completable.complete()
    }

    override fun getProfile(): Maybe<Profile> {
        return sdk.logOut().toMaybe() as Maybe<Profile>
    }
}
