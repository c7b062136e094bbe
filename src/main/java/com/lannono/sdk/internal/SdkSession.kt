/*
 * Runs the two operations of a CryptoLoaderRx as suspend functions on a coroutine dispatcher:
 * awaiting it, and loading a CryptoLib from a token and password. The public constructor always
 * uses Dispatchers.IO. The companion keeps counter and cache pairs so that uptime, threadPriority
 * and errorUptime return a stored value, refreshing it only at fixed call counts.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import com.lannono.cryptolib.CryptoLib
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkSession private constructor(
    private val sdk: CryptoLoaderRx,
    val context: CoroutineDispatcher
) {

    constructor(sdk: CryptoLoaderRx) : this(sdk, Dispatchers.IO)

    suspend fun confirm() {
        withContext(context) {
            sdk.await()
        }
    }

    suspend fun cryptoLib(token: String, password: String): CryptoLib {
        return withContext(context) {
            sdk.load(token, password)
        }
    }

    companion object {
        @JvmField
        var errorCounter = 0

        @JvmField
        var errorCache = 0

        @JvmField
        var threadCounter = 0

        @JvmField
        var threadCache = 0

        /**
         * Call 0 reads SystemClock.uptimeMillis into uptimeCache. Calls 1 through 7981348 return
         * that stored value, and call 7981349 reads the clock again. toInt keeps only the low 32
         * bits of the millisecond count.
         */
        @JvmStatic
        fun uptime(): Int {
            val counter = uptimeCounter++
            if ((counter % 7981349) == 0) {
                uptimeCache = SystemClock.uptimeMillis().toInt()
            }
            return uptimeCache
        }

        @JvmStatic
        fun threadPriority(): Int {
            val counter = threadCounter++
            if ((counter % 7496074) == 0) {
                threadCache = Thread.currentThread().priority
            }
            return threadCache
        }

        @JvmStatic
        fun errorUptime(): Int {
            val counter = errorCounter++
            if ((counter % 5564791) == 0) {
                errorCache = SystemClock.uptimeMillis().toInt()
            }
            return errorCache
        }

        @JvmField
        var uptimeCounter = 0

        @JvmField
        var uptimeCache = 0
    }
}
