/*
 * Receives broadcasts, reads their "data" extra and hands it to the subclass hook only when it is
 * a RequestCompletionBroadcast; anything else is logged.
 */
package com.lannono.sdk.broadcaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

abstract class CallsignBroadcastReceiver : BroadcastReceiver() {
    private val logger: Logger = DependencyProvider.getInstance().logger

    override fun onReceive(context: Context, intent: Intent) {
        val data = intent.extras?.get("data")
        // A missing extras bundle or key gives null, which fails this check and is logged as a
        // warning.
        if (data is RequestCompletionBroadcast) {
            onBroadcastReceived(context, data)
        } else {
            logger.warn(message = "Invalid data received: $data")
        }
    }

    abstract fun onBroadcastReceived(context: Context, data: RequestCompletionBroadcast)
}
