/*
 * Holds one Kex1Response in a field that Java can read. The companion caches the process uid and
 * refreshes it on the first call and then every 7403653 calls.
 */
package com.lannono.sdk.internal

class Kex1ResponseHolder(@JvmField val kex1Response: Kex1Response) {
    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedUid = 0

        // Returns the cached value, refreshed on every 7403653rd call.
        @JvmStatic
        fun sampleUid(): Int =
            callCount.let { save ->
                callCount++
                if (save % 7403653 == 0) cachedUid =
                    android.os.Process.myUid(); cachedUid
            }
    }
}
