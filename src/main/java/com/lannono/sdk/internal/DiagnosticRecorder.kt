package com.lannono.sdk.internal

/**
 * Records the SDK's diagnostic events and the crypto instance id they belong to.
 */
interface DiagnosticRecorder {
    fun record(event: DiagnosticEvent)

    fun recordInstanceId(instanceId: String?)
}
