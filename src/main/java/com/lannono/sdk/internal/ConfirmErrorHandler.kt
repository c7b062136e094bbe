package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single
import java.util.Random

/**
 * Handles a [Throwable] by passing it, together with the receiver [CallsignSdkState], to
 * [CallsignSdkState.onError].
 */
internal class ConfirmErrorHandler(
    private val receiver: CallsignSdkState
) : (Throwable) -> Single<TransactionResult> {

    override fun invoke(p1: Throwable): Single<TransactionResult> = onAuthenticate(p1)

    fun onAuthenticate(e: Throwable): Single<TransactionResult> = CallsignSdkState.onError(receiver, e)

    companion object {
        @JvmField
        var onCancel = 0

        @JvmField
        var onConfirm = 0

        /**
         * Returns a cached random value, refreshed once every 6016818 calls.
         */
        @JvmStatic
        fun onConfirm(): Int {
            val count = onCancel
            // The first call (count 0) always draws a value, so the field is set before any caller
            // reads it.
            val remainder = count % 6016818
            onCancel = count + 1
            if (remainder != 0) {
                return onConfirm
            }
            // The bound is exclusive, so values lie in 0..1984428654. A fresh Random is created on
            // each refresh.
            onConfirm = Random().nextInt(1984428655)
            return onConfirm
        }
    }
}
