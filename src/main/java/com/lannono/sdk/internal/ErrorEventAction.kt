/*
 * Wraps one error event as a no-argument function so it can be run later, with invoke simply
 * calling dispatch. Dispatching looks up the handler's cancel callback and does nothing if it is
 * null. Network errors report an error and message built by bind calls from the handler and host
 * activity. All other errors pass the event's own error and developer message.
 */
package com.lannono.sdk.internal

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lannono.sdk.CallsignError
import com.lannono.sdk.common.domain.bus.ErrorEvent

class ErrorEventAction internal constructor(
    private val event: ErrorEvent,
    private val handler: InterventionErrorHandler,
    private val host: FragmentActivity
) : Function0<Unit> {

    override fun invoke() {
        dispatch()
    }

    fun dispatch() {
        // The error object and its message both come from the bind calls, not from the event.
        if (event.error == CallsignError.NETWORK_ERROR) {
            val callback = InterventionErrorHandler.onCancel(handler)
            if (callback != null) {
                val args = arrayOf<Any>(handler, host)
                val seed = ResetSeed.onError()
                val bindSeed = BindSeed.onBind()
                callback.invoke(
                    InterventionErrorHandler.onBind(
                        -2096901990, BehaviorSeed.onBind(), 2096901990, seed,
                        GenericChallengeData.onError(), args, bindSeed
                    ) as CallsignError,
                    InterventionErrorHandler.onBind(host)
                )
            }
            // Return here so a network error never also reaches the general callback below.
            return
        }
        val callback = InterventionErrorHandler.onCancel(handler)
        callback?.invoke(event.error, event.developerMessage)
    }

    companion object {
        @JvmField
        var cachedElapsedRealtime = 0

        @JvmField
        var callCount = 0

        /** Refreshes the stored uptime once every 9305455 calls. */
        @JvmStatic
        fun elapsedRealtimeOnce(): Int {
            // The first call (count 0) reads the clock, and calls 1 through 9305454 reuse it. Call
            // 9305455 reads it again. The uptime is in milliseconds, and toInt keeps only its low
            // 32 bits.
            if (callCount++ % 9305455 == 0) {
                cachedElapsedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            return cachedElapsedRealtime
        }
    }
}
