/*
 * Serves as the HttpLoggingInterceptor.Logger, so every message that OkHttp logs passes through
 * log and is written at debug level under the tag ApiLogger.
 */
package com.lannono.sdk.internal

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs API messages to Logcat; JSON payloads are reformatted and logged line by line.
 */
class DeviceIdStrategy : HttpLoggingInterceptor.Logger {
    override fun log(msg: String) {
        // Only text that starts with { or [ is tried as JSON. If parsing fails, the raw message is
        // logged once as a single entry instead.
        if (!msg.startsWith("{") && !msg.startsWith("[")) {
            Log.d("ApiLogger", msg)
            return
        }
        try {
            GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(msg)).lines().forEach {
                Log.d("ApiLogger", it)
            }
        } catch (e: JsonSyntaxException) {
            Log.d("ApiLogger", msg)
        }
    }
}
