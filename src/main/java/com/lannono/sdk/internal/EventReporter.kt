package com.lannono.sdk.internal

/**
 * Reports the SDK's error, diagnostic and tracked events.
 */
interface EventReporter : EventLogger {
    fun report(event: ErrorEvent)

    fun onCancel(event: ErrorEvent)

    fun record(event: DiagnosticEvent)

    fun track(event: TrackedEvent)
}
