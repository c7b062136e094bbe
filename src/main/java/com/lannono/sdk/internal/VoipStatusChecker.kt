package com.lannono.sdk.internal

import android.content.Context
import android.media.AudioManager
import android.os.Process
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

/**
 * Utility used to read VoIP call status.
 *
 * @property context An Android context.
 */
internal class VoipStatusChecker(val context: Context) : AuthenticatorStatus {

    /**
     * Returns whether a VoIP call is in progress, as a boxed [Boolean].
     */
    override fun value(): Any {
        // A missing audio service yields false rather than an exception.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager == null) {
            logger.error(TAG, "Failed to detect VoIP call status.")
            return false
        }
        // Only MODE_IN_COMMUNICATION counts, so MODE_IN_CALL reports false.
        return audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * Logger used to report failures.
     */
    val logger: Logger = DependencyProvider.getInstance().logger

    /**
     * Caches the process CPU time, refreshing it only every 8085082 calls.
     */
    companion object {
        var callCount = 0
        var cpuTime = 0

        fun elapsedCpuTime(): Int {
            // The first call (count 0) reads the CPU time. Later calls reuse it until the count
            // reaches the next multiple of 8085082.
            if (callCount++ % 8085082 == 0) {
                cpuTime = Process.getElapsedCpuTime().toInt()
            }
            return cpuTime
        }

        private val TAG = VoipStatusChecker::class.java.simpleName
    }
}
