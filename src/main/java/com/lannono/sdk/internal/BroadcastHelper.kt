/*
 * Turns a notification transaction result into a completion broadcast, and holds the context,
 * logger and receiver class used around broadcasting. The companion also keeps a pseudo-random
 * value that is redrawn only now and then.
 */
package com.lannono.sdk.internal

import android.content.Context
import com.lannono.sdk.broadcaster.CallsignBroadcastReceiver
import com.lannono.sdk.broadcaster.RequestCompletionBroadcast
import com.lannono.util.Logger
import java.util.Random

internal class BroadcastHelper(
    @JvmField val context: Context,
    @JvmField val logger: Logger
) {

    /**
     * Starts null and may stay null, so readers must allow for it.
     */
    @JvmField
    var receiverClass: Class<out CallsignBroadcastReceiver>? = null

    companion object {
        @JvmField
        val TAG = BroadcastHelper::class.java.simpleName

        @JvmStatic
        fun toBroadcast(bind: NotificationTransactionHandler.TransactionResult): RequestCompletionBroadcast {
            // Any result that is not Success is cast to Failure, so any other subtype would throw
            // ClassCastException. A failure's display state supplies both the error and the
            // developer message.
            return when(bind) {
                is NotificationTransactionHandler.TransactionResult.Success -> {
                    RequestCompletionBroadcast.Success()
                }
                else -> {
                    val displayState = (bind as NotificationTransactionHandler.TransactionResult.Failure).displayState
                    val error = displayState.error
                    val developerMessage = displayState.developerMessage
                    RequestCompletionBroadcast.Error(error, developerMessage)
                }
            }
        }

        fun nextRandom(): Int {
            // A new value in 0 until 639493379 is drawn when callCount is a multiple of 8718063.
            // The first call (count 0) draws, and the next 8718062 calls return that same value.
            if (callCount % 8718063 == 0) {
                cachedRandom = Random().nextInt(639493379)
            }

            callCount++
            return cachedRandom
        }

        @JvmField
        var callCount = 0

        @JvmField
        var cachedRandom = 0
    }

}
