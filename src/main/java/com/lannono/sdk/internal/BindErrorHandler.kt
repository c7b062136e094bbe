package com.lannono.sdk.internal

import android.os.Process
import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single

/**
 * Handles a [Throwable] by passing it, together with the receiver [CallsignSdkState], to
 * [CallsignSdkState.onError].
 */
internal class BindErrorHandler(
    private val receiver: CallsignSdkState
) : (Throwable) -> Single<TransactionResult> {

    override fun invoke(p1: Throwable): Single<TransactionResult> = onAuthenticate(p1)

    /**
     * Errors are not filtered here. Each one goes, with receiver, to CallsignSdkState.onError,
     * which supplies the replacement Single.
     */
    fun onAuthenticate(e: Throwable): Single<TransactionResult> = CallsignSdkState.onError(receiver, e)

    companion object {
        @JvmField
        var onAuthenticate = 0

        @JvmField
        var onConfirm = 0

        /**
         * Returns the cached user id, refreshed once every 9499787 calls.
         */
        @JvmStatic
        fun onAuthenticate(): Int {
            val count = onConfirm
            // This caches Process.myUid(), not a thread id. It refreshes on counts 0, 9499787,
            // 18999574 and so on.
            val remainder = count % 9499787
            onConfirm = count + 1
            if (remainder != 0) {
                return onAuthenticate
            }
            onAuthenticate = Process.myUid()
            return onAuthenticate
        }
    }
}
