package com.lannono.sdk.internal

/**
 * An error event for the [EventReporter]: an event code and its message.
 */
class ErrorEvent(
    val code: Int,
    val message: String?,
)
