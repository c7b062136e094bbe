/*
 * Converts maps to and from JSON with one shared Gson instance; fromJson always parses into a
 * HashMap of String keys to String values.
 */
package com.lannono.sdk.activityitems.util

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

internal class Converters {

    fun toJson(map: HashMap<*, *>): String {
        return gson.toJson(map)
    }

    fun fromJson(value: String): HashMap<*, *> {
        return gson.fromJson(value, mapType)
    }

    companion object {
        private val gson = Gson()
        private val mapType = object : TypeToken<HashMap<String, String>>() {}.type
    }
}
