package com.lannono.sdk.internal

import android.os.Process
import com.lannono.sdk.common.data.network.model.TransactionResult
import io.reactivex.Single

/**
 * Builds a new [Single] of [TransactionResult] from [value] through the crypto layer of the
 * [CallsignSdkState].
 */
internal class TransactionResultSupplier(
    private val value: String, private val state: CallsignSdkState
) : () -> Single<TransactionResult> {
    override fun invoke(): Single<TransactionResult> = onBind()

    fun onBind(): Single<TransactionResult> = state.onError.onCancel(QrCodeContentRequest(value))

    companion object {
        @JvmField
        var onBind = 0

        @JvmField
        var onCancel = 0

        /**
         * Returns the cached thread id, refreshed once every 5115140 calls.
         */
        @JvmStatic
        fun onConfirm(): Int {
            val count = onBind
            // Calls 1, 5115141, 10230281 and so on (counts 0, 5115140, …) refresh the thread id.
            // All others return the cached one.
            val remainder = count % 5115140
            onBind = count + 1
            if (remainder != 0) {
                return onCancel
            }
            onCancel = Process.myTid()
            return onCancel
        }
    }
}
