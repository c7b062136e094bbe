/*
 * Keeps a context and, in its companion, a thread ID from Process.myTid() that is held in shared
 * static fields and reread only periodically.
 */
package com.lannono.sdk.internal

import android.content.Context
import android.os.Process

internal class LocalVerificationStore(private val context: Context) {

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var lastTid = 0

        // Refreshes the cached value only on every 5630206th call.
        fun currentTid(): Int {
            val count = counter
            counter = count + 1
            // Count 0 rereads, so the first call fetches the real ID; calls 1 to 5630205 return it
            // cached.
            if (count % 5630206 != 0) {
                return lastTid
            }
            lastTid = Process.myTid()
            return lastTid
        }
    }
}
