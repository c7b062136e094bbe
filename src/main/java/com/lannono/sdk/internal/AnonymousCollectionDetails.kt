package com.lannono.sdk.internal

import java.net.MalformedURLException
import java.net.URL

/**
 * Immutable class describing a domain.
 * @property baseUrl base URL of a domain.
 * @property certHashList list of certificate hashes used by a host.
 * @property callTimeout call timeout.
 */
data class AnonymousCollectionDetails @JvmOverloads constructor(@JvmField val baseUrl: String, @JvmField internal val certHashList: List<String>, @JvmField internal val callTimeout: Int = 60) {
    /**
     * Parsed once at construction, so a malformed baseUrl fails here with IllegalArgumentException
     * rather than when host is later read.
     */
    @JvmField internal val host: String = parseHost(baseUrl)

    override fun toString(): String {
        return "DomainInfo(baseUrl=$baseUrl, certHashList=$certHashList, callTimeout=$callTimeout)"
    }

    companion object {
        private fun parseHost(baseUrl: String): String {
            try {
                val url = URL(baseUrl)
                return url.host
            } catch (e: MalformedURLException) {
                // Rethrown as IllegalArgumentException, keeping the original exception as its
                // cause.
                throw IllegalArgumentException("Invalid base URL", e)
            }
        }
    }
}
