package com.lannono.sdk.internal

/**
 * Computes the hash sent with the SDK init request.
 */
interface HashStrategy {
    fun computeHash(): String?
}
