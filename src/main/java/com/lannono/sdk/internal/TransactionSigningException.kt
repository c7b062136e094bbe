package com.lannono.sdk.internal

/**
 * Thrown when a transaction context cannot be signed, e.g. when the key is not valid for the
 * chosen algorithm.
 */
internal class TransactionSigningException(message: String, cause: Throwable? = null) : Exception(message, cause)
