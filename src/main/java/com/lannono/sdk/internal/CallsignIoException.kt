/*
 * An IOException that carries a CallsignError and a detail string. The no-argument IOException
 * constructor leaves getMessage() null. The companion caches total heap size and refreshes it on
 * the first call.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import java.io.IOException

class CallsignIoException(internal val error: CallsignError, internal val detail: String) : IOException() {
    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedTotalMemory = 0

        // Returns the cached value, refreshed on every 8111200th call.
        @JvmStatic
        fun sampleTotalMemory(): Int =
            callCount.let { save ->
                callCount++
                if (save % 8111200 == 0) cachedTotalMemory =
                    Runtime.getRuntime().totalMemory().toInt(); cachedTotalMemory
            }
    }
}
