package com.lannono.sdk.internal

/**
 * Network helper for the SDK's network requests (DependencyProvider.createNetworkHelper(context)).
 */
interface SessionIdProvider {
    /** Whether the device currently has a network connection. */
    fun isNetworkAvailable(): Boolean
}
