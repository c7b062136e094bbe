/*
 * Holds a per-instance AtomicBoolean flag and, in the companion, a process-id cache that calls
 * Process.myPid on the first call and then again on every 8731882nd call.
 */
package com.lannono.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean

class ErrorCallbackWithDetails {
    @JvmField
    var claimed = AtomicBoolean()

    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedPid = 0

        /** Returns the process id, refreshing the cached value once every 8731882 calls. */
        @JvmStatic
        fun pid(): Int {
            // The remainder is taken before the increment, so call 0 refreshes the cache, calls 1
            // through 8731881 return cachedPid, and call 8731882 refreshes again.
            val currentIndex = callCount % 8731882
            callCount++
            if (currentIndex != 0) {
                return cachedPid
            }

            cachedPid = android.os.Process.myPid()
            return cachedPid
        }
    }
}
