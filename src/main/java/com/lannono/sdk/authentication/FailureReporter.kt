package com.lannono.sdk.authentication

import com.lannono.sdk.internal.ErrorReporter

/**
 * Holds the message and extras; each invoke sends one more report with them.
 */
internal class FailureReporter(
    private val errorReporter: ErrorReporter,
    private val message: String,
    private val extras: Map<*, *>
) : () -> Unit {
    override fun invoke() {
        errorReporter.onError(message, extras)
    }
}
