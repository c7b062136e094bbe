/*
 * Defers an error report: invoking it hands the stored message and extras to the reporter's
 * onError.
 */
package com.lannono.sdk.authentication

import com.lannono.sdk.internal.pinBindRequestCreate

internal class FailureReporter(
    private val errorReporter: pinBindRequestCreate,
    private val message: String,
    private val extras: Map<String, String>
) : () -> Unit {
    override fun invoke() {
        errorReporter.onError(message, extras)
    }
}
