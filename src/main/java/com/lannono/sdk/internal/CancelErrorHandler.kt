package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single
import java.util.Random

/**
 * Handles a [Throwable] by passing it, together with the receiver [CallsignSdkState], to
 * [CallsignSdkState.onError].
 */
internal class CancelErrorHandler(
    private val receiver: CallsignSdkState
) : (Throwable) -> Single<TransactionResult> {

    override fun invoke(p1: Throwable): Single<TransactionResult> = onCancel(p1)

    fun onCancel(e: Throwable): Single<TransactionResult> = CallsignSdkState.onError(receiver, e)

    companion object {
        @JvmField
        var onCancel = 0

        @JvmField
        var onError = 0

        /**
         * Returns a cached random value, refreshed once every 8713853 calls.
         */
        @JvmStatic
        fun onBind(): Int {
            val count = onCancel
            // Refreshes happen on counts 0, 8713853, 17427706 and so on, and the first call always
            // draws a value.
            val remainder = count % 8713853
            onCancel = count + 1
            if (remainder != 0) {
                return onError
            }
            // nextInt excludes the bound, so results lie in 0..172547507. A new Random is created
            // on each refresh.
            onError = Random().nextInt(172547508)
            return onError
        }
    }
}
