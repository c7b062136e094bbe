/*
 * Pairs QR code content with optional custom headers.
 */
package com.lannono.sdk.authentication.data

data class QrCodeRequestDetails (
    val qrCodeContent: String,
    val customHeaders: Map<String, String>?
)
