package com.lannono.sdk.internal

/**
 * Maps the user's authenticators to bound authenticators, one at a time through [authenticatorMapper].
 */
internal class AuthenticatorListMapper(val authenticatorMapper: BoundAuthenticatorMapper)
