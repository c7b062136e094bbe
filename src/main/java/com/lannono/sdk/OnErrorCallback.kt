package com.lannono.sdk

/**
 * A fun interface, so callers can pass a lambda taking error and message.
 */
internal fun interface OnErrorCallback {

    /**
     * This method is being used to send error result.
     * @param error the error type.
     * @param message the error message.
     */
    fun onError(error: CallsignError, message: String)
}
