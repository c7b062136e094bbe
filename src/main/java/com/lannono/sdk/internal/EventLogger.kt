package com.lannono.sdk.internal

/**
 * What CallsignRxSdkImpl.getAliasNamespace hands out: its [EventReporter], seen as a logger.
 */
interface EventLogger
