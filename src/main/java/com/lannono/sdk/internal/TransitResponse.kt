package com.lannono.sdk.internal

/**
 * A transit response after unprotecting: its body and status code.
 */
class TransitResponse(val body: String, val status: Int)
