package com.lannono.sdk.internal

import android.os.SystemClock

/**
 * Runtime exception raised by the SDK with a message and an optional cause.
 */
class SdkException(
    message: String,
    cause: Exception? = null,
) : RuntimeException(message, cause) {

    companion object {
        @JvmField
        var cachedTimestamp: Int = 0

        @JvmField
        var callCount: Int = 0

        /** Refreshes the cached elapsed-realtime value once every 9508743 calls. */
        @JvmStatic
        fun timestamp(): Int {
            val count = callCount
            val remainder = count % 9508743
            callCount = count + 1
            if (remainder != 0) {
                return cachedTimestamp
            }
            cachedTimestamp = SystemClock.elapsedRealtime().toInt()
            return cachedTimestamp
        }
    }
}
