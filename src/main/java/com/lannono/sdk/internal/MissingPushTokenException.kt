package com.lannono.sdk.internal

/**
 * Thrown when no push notification token is stored.
 */
class MissingPushTokenException : Exception()
