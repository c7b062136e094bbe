/*
 * Holds a map from string keys to RaspCheck entries. The map is built by create, which parses a
 * JSON response string with the Gson instance that DependencyProvider supplies, and
 * fetchRaspConfiguration hands back that same map.
 */
package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.google.gson.reflect.TypeToken

internal data class KeystrokeCollectionCallback(private val raspConfiguration: Map<String, RaspCheck>) {

    fun fetchRaspConfiguration(): Map<String, RaspCheck> {
        return raspConfiguration
    }

    /**
     * The printed label is RaspConfig rather than the class name, so log searches for this object
     * should use that label.
     */
    override fun toString(): String {
        return "RaspConfig(raspConfiguration=$raspConfiguration)"
    }

    companion object {
        /**
         * Expects a JSON object whose values deserialize as RaspCheck, and Gson throws on
         * malformed JSON.
         */
        fun create(rawResponse: String): KeystrokeCollectionCallback {
            val gson = DependencyProvider.getInstance().createGson()
            // The anonymous TypeToken subclass keeps the full Map<String, RaspCheck> type at
            // runtime, which erasure would otherwise lose.
            val raspConfig = gson.fromJson<Map<String, RaspCheck>>(rawResponse, object : TypeToken<Map<String, RaspCheck>>() {}.type) as Map<String, RaspCheck>
            return KeystrokeCollectionCallback(raspConfig)
        }
    }
}
