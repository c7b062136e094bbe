/*
 * Shows a completion screen for a finished request. The companion's start packs a
 * RequestCompletionBroadcast into an intent extra and launches the activity, and onCreate reads it
 * back. A Success broadcast triggers a TickToast whose dismissal callback finishes the activity. A
 * missing extra is logged and the activity closes at once.
 */
package com.lannono.whitelabel.transactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.PlayServicesActivity
import app.base.StringIds
import app.databinding.ActivityTransactionCompletionBinding
import app.toast.TickToast
import com.lannono.sdk.broadcaster.RequestCompletionBroadcast
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger

internal class TransactionCompletionActivity : PlayServicesActivity(), TickToast.DismissListener {
    companion object {
        private val tag = TransactionCompletionActivity::class.java.simpleName
        private val missingBroadcastMessage = "RequestCompletionBroadcast object was not found in extras"

        /**
         * start and getBroadcastFromIntent must use this same key, or onCreate finds no broadcast
         * and finishes.
         */
        private val extraKey = "data"

        fun start(context: Context, broadcast: RequestCompletionBroadcast) {
            val intent = Intent(context, TransactionCompletionActivity::class.java)
                    .apply {
                        putExtra(extraKey, broadcast)
                        // NEW_TASK allows start to be called from a context that is not an
                        // activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

            context.startActivity(intent)
        }
    }

    private val logger: Logger = DependencyProvider.getInstance().logger
    private lateinit var binding: ActivityTransactionCompletionBinding

    private fun getBroadcastFromIntent(intent: Intent): RequestCompletionBroadcast? {
        val extras = intent.extras

        // Returns null when there are no extras or no entry under the key.
        return extras?.get(extraKey) as RequestCompletionBroadcast?
    }

    private fun handleBroadcast(broadcast: RequestCompletionBroadcast) {
        // Other broadcast types show nothing and do not call finish here.
        if (broadcast is RequestCompletionBroadcast.Success) {
            showSuccessScreen()
        }
    }

    private fun showSuccessScreen() {
        // Passing this as the listener routes the toast's dismissal to onDismissed.
        TickToast(this, StringIds.transactionComplete, this).startSequence()
    }

    override fun onDismissed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransactionCompletionBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val broadcast = getBroadcastFromIntent(intent)

        if (broadcast != null) {
            handleBroadcast(broadcast)
        } else {
            logger.warn(tag, missingBroadcastMessage)

            finish()
        }
    }
}
