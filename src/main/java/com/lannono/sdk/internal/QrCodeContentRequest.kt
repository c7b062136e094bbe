/*
 * Request body holding QR code content, serialized by Gson under the key qrCodeContent.
 */
package com.lannono.sdk.internal

import com.lannono.sdk.common.data.network.model.JsonModel
import com.google.gson.annotations.SerializedName

internal data class QrCodeContentRequest(
    @SerializedName("qrCodeContent") val qrCodeContent: String
) : JsonModel {
    /**
     * Prints under the name QrCodeContentRequestInternal rather than this class's own name.
     */
    override fun toString(): String =
        "QrCodeContentRequestInternal(qrCodeContent=$qrCodeContent)"
}
