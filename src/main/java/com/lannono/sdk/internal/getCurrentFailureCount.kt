package com.lannono.sdk.internal

/**
 * Thrown when no data collection can be set up for an authenticator screen; withChannel logs it
 * and goes on without collecting.
 */
internal class getCurrentFailureCount(message: String) : Exception(message)
