package com.lannono.sdk.internal

import android.os.Process
import io.reactivex.Completable

/**
 * Maps a [TransactionRequestDetails] into a [Completable] by calling [CryptoNative] with the
 * provided [receiver].
 */
internal class CryptoCancelMapper(
    private val receiver: CryptoNative
) : (TransactionRequestDetails) -> Completable {

    override fun invoke(request: TransactionRequestDetails): Completable = onAuthenticate(request)

    fun onAuthenticate(request: TransactionRequestDetails): Completable {
        // The receiver and the request are handed to the native dispatcher as its arguments.
        val args = arrayOf<Any>(receiver, request)
        val firstSeed = DispatchSeed.onError()
        val secondSeed = DispatchSeed.onError()
        val interventionKey = `registerIntervention$onError`.onCancel()
        // The dispatcher's result is cast to Completable, so any other return type throws
        // ClassCastException here.
        return CryptoNative.onError(
            secondSeed,
            getAuthenticatorClassName.onError(),
            interventionKey,
            1191556869,
            firstSeed,
            -1191556868,
            args) as Completable
    }

    companion object {
        @JvmField
        var onCancel = 0

        @JvmField
        var onError = 0

        /**
         * Returns the cached thread id, refreshed once every 8129764 calls.
         */
        @JvmStatic
        fun onConfirm(): Int {
            val count = onCancel
            // Only calls whose count is a multiple of 8129764 re-read the thread id: the first
            // call (count 0), then call 8129765, and so on. Other calls return the stored id.
            val remainder = count % 8129764
            onCancel = count + 1
            if (remainder != 0) {
                return onError
            }
            onError = Process.myTid()
            return onError
        }
    }
}
