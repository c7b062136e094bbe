package com.lannono.sdk.internal

/**
 * Takes the events CallsignRxSdkImpl records while it initialises.
 */
interface EventSink {
    fun onCancel(record: EventRecord)
}
