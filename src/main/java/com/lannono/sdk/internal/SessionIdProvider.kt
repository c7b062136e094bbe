package com.lannono.sdk.internal

/**
 * Source of the session id for the SDK's network requests.
 */
interface SessionIdProvider
