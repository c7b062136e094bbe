package app.data

import android.content.SharedPreferences
import com.lannono.cryptolib.InternalCrypto
import com.lannono.sdk.activation.Profile
import com.lannono.util.DependencyProvider
import com.lannono.util.RxSchedulers
import e3.Completable
import e3.Maybe
import e3.MaybeSource
import x2.Gson

class LocalUserRepository(sharedPrefs: SharedPreferences) : UserRepository {
    private val prefs = sharedPrefs
    private val converter = Gson()
    private val schedulers = DependencyProvider.getInstance().createRxSchedulers()
    private val crypto = DependencyProvider.getInstance().getInternalCrypto()

    private var cachedProfile: Profile? = null

    // Profile is stored encrypted as JSON.
    override fun storeProfile(profile: Profile): Completable {
        // The cache is set before encryption finishes, so getProfile returns this profile even
        // while storing is pending or if it fails.
        cachedProfile = profile
        return crypto.encryptString(converter.toJson(profile))
                .z(schedulers.ui())
                .map {
                    // This key must match the one getProfile reads.
                    val editor = prefs.edit().putString("USER_PROFILE", it)
                    editor?.apply()
                }
                .ignoreElement()
    }

    override fun getProfile(): Maybe<Profile> {
        // Preferences are read and decrypted only when nothing is cached. A missing or empty
        // stored string gives an empty Maybe, and decryption is not attempted.
        return cachedProfile?.let { Maybe.just(it) }
                ?: prefs.getString("USER_PROFILE", "")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { crypto.decryptString(it) }
                    ?.z(schedulers.ui())
                    ?.map { converter.fromJson(it, Profile::class.java) }
                    ?.o { cachedProfile = it }
                    ?.flatMapMaybe { ProfileToMaybe.toMaybe(it) }
                    ?: Maybe.empty()
    }

    private object ProfileToMaybe {
        fun toMaybe(it: Profile): MaybeSource<Profile> {
            return Maybe.just(it)
        }
    }
}
