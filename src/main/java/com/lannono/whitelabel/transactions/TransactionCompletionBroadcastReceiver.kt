/*
 * Receives request-completion broadcasts through the base receiver's hook and logs each one.
 * Success broadcasts open TransactionCompletionActivity, and every other kind is passed unchanged
 * to MainActivity.start.
 */
package com.lannono.whitelabel.transactions

import android.content.Context
import com.lannono.sdk.broadcaster.CallsignBroadcastReceiver
import com.lannono.sdk.broadcaster.RequestCompletionBroadcast
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.whitelabel.main.MainActivity

internal class TransactionCompletionBroadcastReceiver : CallsignBroadcastReceiver() {
    companion object {
        private val tag = TransactionCompletionBroadcastReceiver::class.java.simpleName
    }

    private val logger: Logger = DependencyProvider.getInstance().logger

    private fun routeBroadcast(context: Context, broadcast: RequestCompletionBroadcast) {
        if (broadcast is RequestCompletionBroadcast.Success) {
            TransactionCompletionActivity.start(context, broadcast)
        } else {
            MainActivity.start(context, broadcast)
        }
    }

    /**
     * Logging happens before routing, so each broadcast is recorded even if starting an activity
     * then fails.
     */
    override fun onBroadcastReceived(context: Context, requestCompletionBroadcast: RequestCompletionBroadcast) {
        logger.debug(tag, "Received broadcast $requestCompletionBroadcast")

        routeBroadcast(context, requestCompletionBroadcast)
    }
}
