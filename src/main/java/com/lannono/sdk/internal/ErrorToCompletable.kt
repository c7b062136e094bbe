/*
 * Turns any failure into a failing Completable. DisplayFlags errors pass through unchanged, and
 * every other Throwable is wrapped in a DisplayFlags initialization error.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.CallsignError
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal object ErrorToCompletable : (Throwable) -> CompletableSource {
    override fun invoke(cause: Throwable): CompletableSource =
        when (cause) {
            is DisplayFlags -> Completable.error(cause)
            else -> Completable.error(
                DisplayFlags.ErrorBuilder(CallsignError.INITIALIZATION_ERROR).apply {
                    message = "Failed to initialize local service configuration"
                    // Keeps the original failure reachable as the cause of the wrapping error.
                    this.cause = cause
                }.build()
            )
        }
}
