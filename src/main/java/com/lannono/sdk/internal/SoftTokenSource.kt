/*
 * Loads stored soft tokens on a coroutine dispatcher, building a repository and a use case from
 * DependencyProvider with the given Crypto on each fetch. The companion keeps two call counters
 * that cache a thread priority and a process id. Each value is read on the first call and
 * refreshed only when its counter reaches a multiple of its period.
 */
package com.lannono.sdk.internal

import android.os.Process
import com.lannono.cryptolib.Crypto
import com.lannono.sdk.softtokens.domain.model.SoftToken
import com.lannono.util.DependencyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so callers use the two-argument constructor, which always
 * sets Dispatchers.IO and DependencyProvider.getInstance().
 */
internal class SoftTokenSource private constructor(
    val namespace: EventReporter,
    private val crypto: Crypto,
    val context: CoroutineDispatcher = Dispatchers.IO,
    private val provider: DependencyProvider = DependencyProvider.getInstance()
) {

    constructor(namespace: EventReporter, crypto: Crypto) : this(namespace, crypto, Dispatchers.IO)

    /**
     * The repository and use case are rebuilt on every call, so nothing is cached between fetches.
     */
    suspend fun fetchSoftTokens(): List<SoftToken> = withContext(context) {
        val repository = provider.createSoftTokensRepository(crypto)
        val useCase = provider.createGetSoftTokensUseCase(repository)
        useCase()
    }


    companion object {
        private var autoEraseCount: Int = 0
        private var autoEraseValue: Int = 0
        private var callCount1: Int = 0
        private var cachedPid1: Int = 0

        // Refreshes the cached thread priority once every 8222903 calls.
        @JvmStatic
        fun nextThreadPriority(): Int {
            val count = autoEraseCount
            autoEraseCount = count + 1
            // Calls numbered 0, 8222903, 16445806 and so on re-read the priority, and every other
            // call returns the cached value, even if the priority has changed since.
            if (count % 8222903 != 0) {
                return autoEraseValue
            }
            autoEraseValue = Thread.currentThread().priority
            return autoEraseValue
        }

        // Refreshes the cached process id once every 7004678 calls.
        @JvmStatic
        fun nextProcessId(): Int {
            val count = callCount1
            callCount1 = count + 1
            // Only calls numbered 0, 7004678, 14009356 and so on call Process.myPid(); the rest
            // return cachedPid1.
            if (count % 7004678 != 0) {
                return cachedPid1
            }
            cachedPid1 = Process.myPid()
            return cachedPid1
        }
    }

}
