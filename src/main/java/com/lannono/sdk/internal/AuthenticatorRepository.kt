/*
 * Loads a user's authenticators as reactive Singles. A subscriber id from the use case feeds a
 * fetch, and the result is either mapped to bound authenticators or reduced to class names that
 * are saved as JSON in preferences. Stored names are read back first, and the fetch runs only when
 * that list is empty. Each pipeline step is a small callable class holding the repository, and
 * companion helpers give those steps its fetcher, store and load method.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.os.Process
import android.os.SystemClock
import com.lannono.arocontroller.model.policy.authentication.Authenticator
import com.lannono.arocontroller.model.policy.authentication.AuthenticatorStatus
import com.lannono.sdk.CallsignError
import com.lannono.sdk.authentication.domain.model.authenticator.BoundAuthenticator
import com.lannono.util.DependencyProvider
import io.reactivex.Single
import io.reactivex.SingleSource
import com.google.gson.Gson

/**
 * Repository class to get a list of user's authenticators.
 */
class AuthenticatorRepository(
    private val fetcher: AuthenticatorFetcher,
    var context: Context,
    var userIdProvider: UserIdProvider,
    userValidator: InputSanitizer
) {

    /**
     * Property initializers run in declaration order after the constructor parameters are set, so
     * the store gets the given context and the use case gets the given provider and validator.
     */
    private val store = DependencyProvider.getInstance()
        .createBoundAuthenticatorsStore(context)
    private val subscriberIdForUseCase = DependencyProvider.getInstance()
        .createSubscriberIdUseCase(userIdProvider, userValidator)
    internal val mapper: AuthenticatorListMapper = DependencyProvider.getInstance().createAuthenticatorListMapper()

    fun loadProfileNames(): Single<List<String>> {
        // The subscriber id goes to the fetch step, which fails the Single on a null id. The save
        // step then filters and persists the class names and emits them.
        return subscriberIdForUseCase.onBind()
            .flatMap(UserProfileAuthenticatorLoader(this)::invoke)
            .flatMap(AuthenticatorSaveStep(this)::invoke)
    }

    fun loadBoundAuthenticators(): Single<List<BoundAuthenticator>> {
        // Starts from the same subscriber id as loadProfileNames, but the list from
        // BoundAuthenticatorSource is mapped to bound authenticators instead of names.
        return subscriberIdForUseCase.onBind()
            .flatMap(BoundAuthenticatorSource(this)::invoke)
            .map(BoundAuthenticatorMapper(this)::invoke)
    }

    fun loadStoredNames(): Single<List<String>> {
        return Single.fromCallable<List<String>> {
            // Authenticator class names are kept as a JSON array in the preferences.
            val preferences = store.preferences
            // Without preferences the result is an empty list, which sends the flow to the fetch
            // fallback below.
            if (preferences != null) {
                val storedJson = preferences.getString(AUTHENTICATORS_KEY, "")
                // Gson can yield null when nothing usable was stored, hence the elvis; malformed
                // JSON throws inside fromCallable and reaches the subscriber as an error.
                val storedNames = Gson().fromJson(storedJson, Array<String>::class.java)
                (storedNames ?: arrayOf()).asList()
            } else {
                ArrayList<String>()
            }
        }.flatMap(StoredNamesFallback(this)::invoke)
    }

    internal class StoredNamesFallback(private val repository: AuthenticatorRepository) : (List<String>) -> SingleSource<List<String>> {

        override fun invoke(p1: List<String>): SingleSource<List<String>> {
            return loadFallback(p1)
        }

        fun loadFallback(storedNames: List<String>): SingleSource<List<String>> {
            // An empty list triggers a full load, which also writes the names back. For example, a
            // stored ["a.B"] is emitted as is, but if every fetched authenticator was CREATED,
            // "[]" is stored and each call fetches again.
            return if (storedNames.isEmpty()) {
                profileNamesOf(repository)
            } else {
                Single.just(storedNames)
            }
        }

        companion object {
            private var callCounter = 0
            private var threadIdCache = 0

            private fun nextThreadId(): Int {
                val current = callCounter
                val next = current % 9318223
                callCounter = current + 1
                if (next == 0) {
                    threadIdCache = Thread.currentThread().id.toInt()
                }
                return threadIdCache
            }
        }
    }

    class UserProfileAuthenticatorLoader(private val repository: AuthenticatorRepository) : (String?) -> SingleSource<List<Authenticator>> {

        override fun invoke(p1: String?): SingleSource<List<Authenticator>> {
            return loadProfile(p1)
        }

        fun loadProfile(subscriberId: String?): SingleSource<List<Authenticator>> {
            // The thrown error is caught by the surrounding flatMap and delivered as an error of
            // loadProfileNames rather than escaping to the caller.
            if (subscriberId == null) {
                val errorBuilder = DisplayFlags.ErrorBuilder(CallsignError.INVALID_DATA)
                errorBuilder.message = "Failed to get user profile information"
                throw errorBuilder.build()
            }

            return fetcherOf(repository).fetch(subscriberId)
        }

        companion object {
            private var callCounter = 0
            private var elapsedCache = 0

            private fun nextElapsed(): Int {
                val current = callCounter
                val index = current % 7761844
                callCounter = current + 1
                if (index == 0) {
                    elapsedCache = SystemClock.elapsedRealtime().toInt()
                }
                return elapsedCache
            }
        }
    }

    internal class AuthenticatorSaveStep(private val repository: AuthenticatorRepository) : (List<Authenticator>) -> SingleSource<List<String>> {

        override fun invoke(p1: List<Authenticator>): SingleSource<List<String>> {
            return saveNames(p1)
        }

        fun saveNames(authenticators: List<Authenticator>): SingleSource<List<String>> {
            return saveAuthenticatorNames(repository, authenticators)
        }

        companion object {
            private var callCounter = 0
            private var memoryCache = 0

            private fun nextMemory(): Int {
                val current = callCounter
                val obfuscated = current % 8777200
                callCounter = current + 1
                if (obfuscated == 0) {
                    memoryCache = Runtime.getRuntime().maxMemory().toInt()
                }
                return memoryCache
            }
        }
    }

    internal class BoundAuthenticatorMapper(private val repository: AuthenticatorRepository) : (List<Authenticator>?) -> List<BoundAuthenticator> {

        override fun invoke(p1: List<Authenticator>?): List<BoundAuthenticator> {
            return mapAuthenticators(p1)
        }

        fun mapAuthenticators(authenticators: List<Authenticator>?): List<BoundAuthenticator> {
            val listMapper = repository.mapper
            // A null list maps to an empty list instead of failing the Single.
            if (authenticators != null) {
                return authenticators.map { authenticator ->
                    listMapper.authenticatorMapper.toBoundAuthenticator(authenticator)
                }
            }
            return emptyList()
        }

        companion object {
            private var callCounter = 0
            private var threadId = 0

            private fun nextThreadId(): Int {
                val current = callCounter
                val obfuscated = current % 5910280
                callCounter = current + 1
                if (obfuscated == 0) {
                    threadId = Process.myTid()
                }
                return threadId
            }
        }
    }

    companion object {

        /**
         * One key is shared by loadStoredNames and saveAuthenticatorNames; renaming it leaves
         * previously saved names unread.
         */
        private const val AUTHENTICATORS_KEY = "AUTHENTICATORS_KEY"

        @JvmStatic
        fun profileNamesOf(repository: AuthenticatorRepository): Single<List<String>> {
            return repository.loadProfileNames()
        }

        /**
         * Gives the nested pipeline steps access to the private fetcher.
         */
        @JvmStatic
        fun fetcherOf(repository: AuthenticatorRepository): AuthenticatorFetcher {
            return repository.fetcher
        }

        @JvmStatic
        fun saveAuthenticatorNames(
            repository: AuthenticatorRepository,
            authenticators: List<Authenticator>?
        ): Single<List<String>> {
            val authenticatorClassNames = arrayListOf<String>()
            // Null or empty input writes nothing and emits an empty list, so any existing cached
            // names are kept.
            if (!authenticators.isNullOrEmpty()) {
                authenticators?.forEach { authenticator ->
                    if (authenticator.authenticatorStatus != AuthenticatorStatus.CREATED) {
                        // Only non-CREATED entries are kept, and a null className is stored as an
                        // empty string. For example, [CREATED a.X, other a.Y] gives ["a.Y"].
                        authenticatorClassNames.add(authenticator.className ?: "")
                    }
                }
                val preferences = repository.store.preferences
                // If preferences are absent, the names are still emitted, just not cached.
                if (preferences != null) {
                    val json = Gson().toJson(authenticatorClassNames)
                    preferences.edit().putString(AUTHENTICATORS_KEY, json).apply()
                }
            }

            return Single.just(authenticatorClassNames)
        }
    }
}
