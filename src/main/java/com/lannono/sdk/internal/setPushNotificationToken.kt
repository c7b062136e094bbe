package com.lannono.sdk.internal

/**
 * Type of a CallsignRxSdkImpl field; no members are read from it.
 */
interface setPushNotificationToken
