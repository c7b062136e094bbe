package com.lannono.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * One event of a QR code session stream: status is the event's name, qrCode the base64 encoded QR
 * code image its data carries (when the code was updated).
 */
internal data class initiateOpenIdRequest(
    val status: String?,
    @SerializedName("qrCode") val qrCode: String?
) {
    companion object {
        /** The event parsed from the data part, with the event name as its status. */
        fun onAuthenticate(event: initiateOpenIdRequest, status: String): initiateOpenIdRequest =
            event.copy(status = status)
    }
}
