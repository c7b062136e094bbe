package com.lannono.sdk.internal

import com.lannono.util.DependencyProvider
import com.google.gson.reflect.TypeToken

data class KeystrokeCollectionCallback(private val raspConfiguration: Map<String, RaspCheckConfig>) {

    fun fetchRaspConfiguration(): Map<String, RaspCheckConfig> {
        return raspConfiguration
    }

    override fun toString(): String {
        return "RaspConfig(raspConfiguration=$raspConfiguration)"
    }

    companion object {
        fun create(rawResponse: String): KeystrokeCollectionCallback {
            val gson = DependencyProvider.getInstance().createGson()
            // The anonymous TypeToken subclass keeps the full Map<String, RaspCheckConfig> type at
            // runtime, which erasure would otherwise lose.
            val raspConfig = gson.m(rawResponse, object : TypeToken<Map<String, RaspCheckConfig>>() {}.type) as Map<String, RaspCheckConfig>
            return KeystrokeCollectionCallback(raspConfig)
        }
    }
}
