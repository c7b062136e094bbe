/*
 * Pairs a request id with optional custom headers for processing.
 */
package com.lannono.sdk.authentication.data

data class ProcessRequestDetails (
    val requestId: String,
    val customHeaders: Map<String, String>?
)
