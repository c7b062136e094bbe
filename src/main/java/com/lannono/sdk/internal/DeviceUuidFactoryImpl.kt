package com.lannono.sdk.internal

import android.webkit.URLUtil
import androidx.core.util.PatternsCompat

class DeviceUuidFactoryImpl {

    companion object Normalizer {
        @JvmStatic
        fun normalize(endpoint: String?): String {
            if (endpoint.isNullOrEmpty()) {
                throw IllegalArgumentException("Endpoint cannot be empty")
            }

            val isValidNetworkUrl = URLUtil.isNetworkUrl(endpoint)
            val matchesPattern = PatternsCompat.WEB_URL.matcher(endpoint).matches()
            if (isValidNetworkUrl || matchesPattern) {
                return if (endpoint.endsWith("/")) endpoint else "$endpoint/"
            } else {
                throw IllegalArgumentException("Invalid endpoint")
            }
        }
    }

    /**
     * Counts calls and refreshes the cached thread id every 7340033rd call.
     */
    object Seed {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedValue = 0

        @JvmStatic
        fun value(): Int {
            if (callCount++ % 7340033 != 0) return cachedValue
            cachedValue = Thread.currentThread().id.toInt()
            return cachedValue
        }
    }
}
