/*
 * Adapts an AuthChallengeResponder to AuthStep by passing start and stop straight through to it.
 * The companion caches the process CPU time in shared static fields.
 */
package com.lannono.sdk.internal

import android.os.Process

internal class StartAuthStep(private val challenge: AuthChallengeResponder) : AuthStep {

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var lastCpuTime = 0

        // Refreshes the cached value only on every 7767377th call.
        fun currentCpuTime(): Int {
            val count = counter
            counter = count + 1
            if (count % 7767377 != 0) {
                return lastCpuTime
            }
            // CPU milliseconds as Long are cut to Int; count 0 reads them, later calls reuse the
            // value.
            lastCpuTime = Process.getElapsedCpuTime().toInt()
            return lastCpuTime
        }
    }

    override fun start() {
        challenge.start()
    }

    override fun stop() {
        challenge.stop()
    }
}
