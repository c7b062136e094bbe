/*
 * Keeps the user profile in SharedPreferences as encrypted Gson JSON under the USER_PROFILE key,
 * with an in-memory copy in front of it. storeProfile sets that copy at once, then encrypts the
 * JSON and writes it on the UI scheduler. getProfile returns the copy if there is one; otherwise
 * it decrypts, parses and caches the stored string.
 */
package app.data

import android.content.SharedPreferences
import com.lannono.cryptolib.InternalCrypto
import com.lannono.sdk.activation.Profile
import com.lannono.util.DependencyProvider
import com.lannono.util.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import com.google.gson.Gson

class LocalUserRepository(sharedPrefs: SharedPreferences) : UserRepository {
    private val prefs = sharedPrefs
    private val converter = Gson()
    private val schedulers = DependencyProvider.getInstance().createRxSchedulers()
    private val crypto = DependencyProvider.getInstance().getInternalCrypto()

    private var cachedProfile: Profile? = null

    // Profile is stored encrypted as JSON.
    override fun storeProfile(profile: Profile): Completable {
        // Set before encryption runs, so later reads return this profile even if the encrypted
        // write fails.
        cachedProfile = profile
        return crypto.encryptString(converter.toJson(profile))
                .observeOn(schedulers.ui())
                .map {
                    val editor = prefs.edit().putString("USER_PROFILE", it)
                    editor?.apply()
                }
                .ignoreElement()
    }

    override fun getProfile(): Maybe<Profile> {
        // A missing key reads as the default empty string and gives Maybe.empty(); decryption or
        // Gson failures arrive as errors.
        return cachedProfile?.let { Maybe.just(it) }
                ?: prefs.getString("USER_PROFILE", "")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { crypto.decryptString(it) }
                    ?.observeOn(schedulers.ui())
                    ?.map { converter.fromJson(it, Profile::class.java) }
                    ?.doOnSuccess { cachedProfile = it }
                    ?.flatMapMaybe { ProfileToMaybe.toMaybe(it) }
                    ?: Maybe.empty()
    }

    private object ProfileToMaybe {
        fun toMaybe(it: Profile): MaybeSource<Profile> {
            return Maybe.just(it)
        }
    }
}
