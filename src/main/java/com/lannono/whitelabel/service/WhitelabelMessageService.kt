/*
 * Receives Firebase Cloud Messaging pushes and passes each message's data map to the SDK together
 * with TransactionCompletionBroadcastReceiver as the receiver class. A successful result is logged
 * at info level, and a failure is logged with its error code's name. The most recent subscription
 * is disposed when the service is destroyed.
 */
package com.lannono.whitelabel.service

import com.lannono.sdk.CallsignException
import com.lannono.sdk.CallsignSdkProvider
import com.lannono.util.DependencyProvider
import com.lannono.util.Logger
import com.lannono.whitelabel.transactions.TransactionCompletionBroadcastReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.Disposable

class WhitelabelMessageService : FirebaseMessagingService() {

    private var subscription: Disposable? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Each incoming message replaces the stored subscription.
        subscription = CallsignSdkProvider.getRxSdk()
            .requestWithParams(remoteMessage.data, TransactionCompletionBroadcastReceiver::class.java)
            .subscribe({
                logger.info(tag, "Callsign SDK process the notification: $it")
            }, { handleError(it as Throwable) })
    }

    override fun onNewToken(value: String) {
        super.onNewToken(value)
    }

    /**
     * Any throwable reaching here is cast to CallsignException, and the name of its errorCode
     * becomes the log message with the exception attached.
     */
    private fun handleError(throwable: Throwable) {
        val error = throwable as CallsignException
        logger.error(tag, "${error.errorCode.name}", error)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    companion object {
        /**
         * Shared by all instances; every log line from this service uses the class's simple name
         * as its tag.
         */
        private val tag: String = WhitelabelMessageService::class.java.simpleName
        private val logger: Logger = DependencyProvider.getInstance().logger
    }

}
