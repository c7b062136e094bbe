package com.lannono.sdk.internal

/** A line for the diagnostic recorder ([getAliasNamespace]): event code and message. */
typealias getFirstName = DiagnosticEvent
