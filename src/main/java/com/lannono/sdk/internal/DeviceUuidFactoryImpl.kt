/*
 * Checks and normalizes an API endpoint string, and through Seed exposes an Int taken from a
 * ThreadIdKeySource.
 */
package com.lannono.sdk.internal

import android.webkit.URLUtil
import androidx.core.util.PatternsCompat

class DeviceUuidFactoryImpl {

    companion object Normalizer {
        @JvmStatic
        fun normalize(endpoint: String?): String {
            // Null and empty input is rejected before either URL check runs.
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
     * The cached thread id, refreshed every 7340033rd call.
     */
    object Seed {
        private val source = ThreadIdKeySource(7340033)

        @JvmStatic
        fun value(): Int = source.next()
    }
}
