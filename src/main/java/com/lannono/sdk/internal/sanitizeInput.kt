package com.lannono.sdk.internal

/**
 * Supplies the instance id sent as a request header and takes the user id of a processed result.
 */
interface sanitizeInput {
    fun onBind(): String?

    fun onError(userId: String)
}
