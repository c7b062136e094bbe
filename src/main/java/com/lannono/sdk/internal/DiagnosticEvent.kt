package com.lannono.sdk.internal

/**
 * One entry for the diagnostic recorder: an event code, its message and, where the sender has
 * them, the diagnostics data taken at that moment.
 */
class DiagnosticEvent @JvmOverloads constructor(
    val code: Int,
    val message: String?,
    val diagnosticsData: String? = null,
)
