/*
 * Maps a string to a server request. Each invocation reads the current server client from the
 * initializer and sends an SDK init request with the configuration key, both stored keys, the
 * given value and the hash strategy.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import io.reactivex.SingleSource

internal class PushTokenSdkInit(
    private val token: SdkInitializer,
    private val primaryKey: String,
    private val secondaryKey: String,
    private val mechanism: HashStrategy
) : (String) -> SingleSource<String> {
    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedValue = 0

        // Recomputes the cached value only once every 9390747 calls
        @JvmStatic
        fun sampledValue(): Int {
            val count = callCount
            val remainder = count % 9390747
            // The remainder is taken before incrementing, so call 0 samples the uptime and calls 1
            // through 9390746 return the cached value.
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = SystemClock.uptimeMillis().toInt()
            return cachedValue
        }
    }

    override fun invoke(value: String): SingleSource<String> {
        val client = token.serverClient
        return client.configurationStore.sdkInitRequest(client.configurationKey, primaryKey, secondaryKey, value, mechanism)
    }
}
