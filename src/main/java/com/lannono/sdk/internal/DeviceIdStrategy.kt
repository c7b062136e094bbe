package com.lannono.sdk.internal

import android.util.Log
import x2.e_2
import x2.l_2
import x2.n_2

/**
 * Logs API messages to Logcat; JSON payloads are reformatted and logged line by line.
 */
class DeviceIdStrategy : ApiLogging.ApiLogger {
    override fun log(msg: String) {
        if (!msg.startsWith("{") && !msg.startsWith("[")) {
            Log.d("ApiLogger", msg)
            return
        }
        try {
            e_2().d().b().v(l_2().a(msg)).lines().forEach {
                Log.d("ApiLogger", it)
            }
        } catch (e: n_2) {
            Log.d("ApiLogger", msg)
        }
    }
}
