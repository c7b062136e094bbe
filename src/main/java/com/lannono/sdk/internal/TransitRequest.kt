package com.lannono.sdk.internal

/**
 * A request protected for transit: its JOSE header and protected body.
 */
class TransitRequest(val header: String, val body: String)

/** The protected request that Crypto.transitRequestProtect returns. */
typealias TransitRequestProtection = TransitRequest
