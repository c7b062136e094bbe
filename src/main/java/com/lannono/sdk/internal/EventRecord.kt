package com.lannono.sdk.internal

/**
 * An event code and its message, handed to an [EventSink].
 */
class EventRecord(
    val code: Int,
    val message: String?,
)
